/*
 * Declares the presenter and view pair for the individual events screen. The view drives the
 * presenter through subscribe, unsubscribe and destroy, triggers loading with fetchData and
 * setWatched, and queries it for an active leaderboard event and the goal type. The presenter
 * pushes results back through the view: header texts, dialog content, countdown text, leaderboard
 * sections and the user's own row.
 */
package com.welneria.app.gsv2.ui.individualboard.presenters

import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsChild
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsGoalsTypes
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsParent
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsStatus

import java.util.ArrayList

import core.ui.mvp.base.views.BaseView

interface IndvEventsContract {

    interface Presenter {
        fun destroy()
        fun subscribe()
        fun unsubscribe()
        fun setWatched()
        fun fetchData()
        fun isThereActiveLbEvent():Boolean
        fun getGoalType(): IndvEventsGoalsTypes?
    }

    interface IndvEventsView : BaseView<Presenter> {
        fun setPresenter(presenter: Any)
        /**
         * Redeclared from BaseView; message may be null.
         */
        override fun setProgress(isLoading: Boolean, message: String?)
        fun loadHeader(title:String?, subtitle:String?, startDate:String, endDate:String)
        fun initDescDialogData(title: String, description: String)
        fun eventStartingSoon()
        fun showLeaderBoardDialog(title: String, description: String, startDate: String?,
                                  endDate: String?, timeLeft: Long, status: IndvEventsStatus?)
        fun updateTimeLeft(timeLeft: String)
        fun loadClaimBtn()
        fun loadLeaderBoardAdapter(items: ArrayList<IndvEventsParent>)
        /**
         * The three values arrive in the order best points, best rank, cycle rank.
         */
        fun mRecentData(mBestPoints: Int, mBestRank: Int, mCycleRank: Int)
        fun loadMyItem(myItem: IndvEventsChild)
        fun isLeaderBoardFragVisible(): Boolean
    }
}

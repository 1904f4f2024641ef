/*
 * Declares the events screen's view model contract: the UI makes calls to load, mark as watched or
 * claim, and observes the results through read-only LiveData.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels

import androidx.lifecycle.LiveData
import app.board.model.BoardEventType
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.domain.features.board.models.remote.IndvEventsClaim

interface IndvEventsViewModel : BaseViewModel {

    fun fetchData()

    fun setWatched()

    val timeLeftLiveData: LiveData<String>
    val eventsScreenState: LiveData<ScreenState>
    /**
     * Typed nullable, so observers must handle a null value.
     */
    val claimPrizesLiveData: LiveData<IndvEventsClaim?>

    /**
     * Unlike the LiveData members, callers can write this flag directly.
     */
    var showedEventEnded: Boolean
    fun getClaimPrizes()
    fun resetClaimPrizes()
    val goalType: BoardEventType?

    fun isThereActiveLbEvent() : Boolean
}

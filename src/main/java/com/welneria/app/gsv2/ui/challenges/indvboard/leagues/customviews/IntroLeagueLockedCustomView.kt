/*
 * Shows the locked league state. The view inflates its layout into itself, and the question mark
 * opens the level bottom sheet of the enclosing IndvLeaguesFragment. initView sets the unlock
 * message and makes the view visible.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.findFragment

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IntroLeagueLockedCustomView(
    context: Context,
    attrs: AttributeSet?
) : Hilt_IntroLeagueLockedCustomView(context, attrs) {

    private val root: View? =
        LayoutInflater.from(context).inflate(R.layout.indv_league_intro_locked,
            this, true)

    init {
        root?.let { rootView ->
            rootView.findViewById<ImageView?>(R.id.ivIndvLeagueQuestionMark)
                ?.onClickWithDebounce {
                    // findFragment throws unless this view sits inside a fragment, and that
                    // fragment must be an IndvLeaguesFragment.
                    val leaguesFragment: IndvLeaguesFragment =
                        rootView.findFragment<IndvLeaguesFragment>()
                    leaguesFragment.showIndvBoardLevelBtmSht()
                }
        }
    }

    fun initView(msg: String?) {
        root?.let {
            val tvIndvLeagueLockedEarnToUnlock =
                it.findViewById<TextView>(R.id.tvIndvLeagueLockedEarnToUnlock)

            // A null msg leaves the text view empty.
            tvIndvLeagueLockedEarnToUnlock.text = msg
            // Because root is this view, this makes the whole custom view visible.
            it.visibility = View.VISIBLE
        }
    }
}

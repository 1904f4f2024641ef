/*
 * Inflates the locked-league intro layout into itself, where a debounced tap on the question-mark
 * icon asks the hosting IndvLeagueTabFragment to show its level bottom sheet. initView fills the
 * earn-to-unlock text and makes the view visible; a null text leaves the label empty.
 */
package com.welneria.app.gsv2.ui.individualboard.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.findFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvLeagueTabFragment
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IntroLeagueLockedCustomView(ctx: Context, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {

    private val root  = LayoutInflater.from(ctx).inflate(R.layout.indv_league_intro_locked, this, true)

    init {

        root?.findViewById<ImageView>(R.id.ivIndvLeagueQuestionMark)?.apply {
            onClickWithDebounce {
                // The fragment is looked up at click time, after the view has been attached to its
                // host.
                val fragment = root.findFragment<IndvLeagueTabFragment>()
                fragment.showIndvBoardLevelBtmSht()
            }
        }
    }

    fun  initView(uiText: String?) {
        root?.apply {
            findViewById<TextView>(R.id.tvIndvLeagueLockedEarnToUnlock).text = uiText
            visibility = VISIBLE
        }
    }

}

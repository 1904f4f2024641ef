/*
 * Inflates a current-league layout into itself and wires its two controls. A debounced tap on the
 * question-mark icon finds the hosting IndvLeagueTabFragment and asks it to show its level bottom
 * sheet, while the league button routes through HandleDeepLink to the discover page under the
 * challenges footer. initView loads the level image from a URL and makes the view visible.
 */
package com.welneria.app.gsv2.ui.individualboard.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.findFragment
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvLeagueTabFragment
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CurrentLeagueCustomView(ctx: Context, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {

    private val root = LayoutInflater.from(ctx).inflate(R.layout.indv_league_intro_current_league, this, true)

    init {

        root?.findViewById<ImageView>(R.id.ivIndvLeagueQuestionMark)?.apply {
            onClickWithDebounce {
                // findFragment throws when the view has no hosting fragment, so this view expects
                // to sit inside IndvLeagueTabFragment.
                val fragment = root.findFragment<IndvLeagueTabFragment>()
                fragment.showIndvBoardLevelBtmSht()
            }
        }

        root?.findViewById<Button>(R.id.btnIndvLeagueCurrent)?.apply {
            setOnClickListener {
                HandleDeepLink.handle(listOf(Footer.CHALLENGES.name, ChallengesPages.DISCOVER.name))
            }
        }
    }

    fun initView(imgUrl: String?, invitationsUrl: String?) {
        root?.apply {
            findViewById<ImageView>(R.id.ivIndvLeagueCurrentLvl).loadImage(imgUrl, null, false, true)
            visibility = VISIBLE
        }
    }
}

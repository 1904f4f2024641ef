/*
 * Shows the user's current league badge with two actions. The view inflates its layout into itself
 * and attaches click listeners in init. A later initView call loads the badge and makes the view
 * visible. The question mark opens the level bottom sheet of the enclosing IndvLeaguesFragment,
 * and the button opens a deep link to the challenges discover page.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.findFragment

import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CurrentLeagueCustomView(
    context: Context,
    attrs: AttributeSet?
) : Hilt_CurrentLeagueCustomView(context, attrs) {

    /**
     * Inflating with attachToRoot set to true returns this view itself, so root refers to the
     * custom view and not to the layout's top child.
     */
    private val root: View? =
        LayoutInflater.from(context).inflate(
            R.layout.indv_league_intro_current_league,
            this, true
        )

    init {
        initClickListeners()
    }

    private fun initClickListeners() {
        root?.let { rootView ->
            rootView.findViewById<ImageView?>(R.id.ivIndvLeagueQuestionMark)
                ?.onClickWithDebounce {
                    // findFragment throws if this view is not inside a fragment, and the typed
                    // result needs that fragment to be an IndvLeaguesFragment.
                    val leaguesFragment: IndvLeaguesFragment =
                        rootView.findFragment<IndvLeaguesFragment>()
                    leaguesFragment.showIndvBoardLevelBtmSht()
                }

            rootView.findViewById<Button?>(R.id.btnIndvLeagueCurrent)?.setOnClickListener {
                // Builds the deep link path from enum names, with the footer section first and
                // then the challenges page.
                val list = listOf(
                    Footer.CHALLENGES.name,
                    ChallengesPages.DISCOVER.name
                )
                HandleDeepLink.handle(list)
            }
        }
    }

    fun initView(imageUrl: String?, title: String?) {
        root?.let {
            val ivIndvLeagueCurrentLvl =
                it.findViewById<ImageView>(R.id.ivIndvLeagueCurrentLvl)


            ivIndvLeagueCurrentLvl.loadImage(
                imageUrl,
                dontAnimate = true
            )

            // Because root is this view, this makes the whole custom view visible.
            it.visibility = View.VISIBLE
        }
    }
}

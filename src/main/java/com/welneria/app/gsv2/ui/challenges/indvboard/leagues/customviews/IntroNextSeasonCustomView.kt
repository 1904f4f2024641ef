/*
 * Announces the next season. initView loads the league badge and starts a countdown to the season
 * start in a text view. It then fills a caption with the league's name and bucketSubName and makes
 * the view visible. No click handling is attached.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welneria.app.R
import com.welneria.app.gsv2.utilities.TimeUtils
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.board.models.remote.League
import com.welneria.domain.features.board.models.remote.Season

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IntroNextSeasonCustomView(
    context: Context,
    attrs: AttributeSet?
) : Hilt_IntroNextSeasonCustomView(context, attrs) {

    private val root: View? =
        LayoutInflater.from(context).inflate(
            R.layout.indv_league_intro_next_season,
            this, true
        )

    fun initView(season: Season?, league: League?) {
        root?.let {
            val ivIndvLeagueIntroNextLvl =
                it.findViewById<ImageView>(R.id.ivIndvLeagueIntroNextLvl)

            ivIndvLeagueIntroNextLvl.loadImage(
                league?.badgeUrl,
                dontAnimate = true
            )

            // When season or its start date is null, the countdown is given a timestamp of 0;
            // TimeUtils does the counting on the given TextView.
            TimeUtils.startTimeLeftCountDownFromTimeStampDHM(
                season?.startDate ?: 0,
                it.findViewById(R.id.tvIndvLeagueIntroTimeLeft)
            )

            val tvIndvLeagueIntroNextLvl = it.findViewById<TextView>(R.id.tvIndvLeagueIntroNextLvl)
            // When league is null, both format arguments passed to the string are null.
            tvIndvLeagueIntroNextLvl.text = it.context.resources
                .getString(
                    R.string.indv_league_intro_next_season_caption,
                    league?.name,
                    league?.bucketSubName
                )

            // The view is shown only after the badge, countdown and caption have all been set.
            it.visibility = View.VISIBLE
        }
    }
}

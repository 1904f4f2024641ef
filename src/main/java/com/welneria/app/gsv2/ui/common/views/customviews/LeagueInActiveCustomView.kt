/*
 * Shows a league badge panel for a team that is not competing right now, and picks its images from
 * the match status. The layout is inflated into this view once, at construction. initView fills
 * the layout and then reveals it; statuses other than the two inactive ones leave the inflated
 * views as they are.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.model.MatchStatus
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.board.models.remote.BoardConfig

class LeagueInActiveCustomView(
    context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * With attachToRoot set to true, inflate returns this view itself, so root and this are the
     * same view.
     */
    private val root = LayoutInflater.from(context).inflate(
        R.layout.teams_league_inactive, this, true)

    fun initView(status: MatchStatus, boardConfig: BoardConfig) {
        root?.let { view ->
            when(status) {
                MatchStatus.INACTIVE_NOT_IN_LEAGUE -> {
                    view.findViewById<TextView>(R.id.tvMyTeamCurrentLeagueTitle).visibility = GONE
                    view.findViewById<ImageView>(R.id.ivLeagueAvatarBg)
                        .setImageResource(R.drawable.teams_round_spikes)
                    view.findViewById<ImageView>(R.id.ivLeagueAvatar)
                        .setImageResource(R.drawable.ic_teams_league_notinleague_badge)
                }
                // Unlike the not-in-league case, the title keeps its layout visibility, and the
                // badge is loaded from the league's badge URL through a safe call.
                MatchStatus.INACTIVE_IN_LEAGUE -> {
                    view.findViewById<ImageView>(R.id.ivLeagueAvatarBg)
                        .setImageResource(R.drawable.teams_round_spikes)
                    view.findViewById<ImageView>(R.id.ivLeagueAvatar)
                        .loadImage(boardConfig.league?.badgeUrl, null, true)
                }
                else -> {}
            }
            // The view is revealed for every status, including those the when ignores.
            view.visibility = VISIBLE
        }
    }

}

/*
 * Binds the first challenge of a teams response into a challenge card. It converts that challenge
 * to its domain model, lets InitChallengeItemHelper.setItem fill the image, title, action text,
 * time left and badge, and wires the action text to InitChallengeItemHelper.setViewOrJoin. The
 * listener and teamType arguments of onBind are not read here.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.InitChallengeItemHelper
import com.welneria.app.gsv2.ui.teams.helpers.MatchStartedAdapterFactory
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.MatchStartedAdapter
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView
import com.welneria.data.features.challenges.models.mappers.toDomain

class ChallengeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MatchStartedViewHoldersListener {
    private val ivTeamsChallengeContainer: ImageView = itemView.findViewById(R.id.ivTeamsChallengeContainer)
    private val ivChallengeTypeBadge: ChallengeBadgeImageView = itemView.findViewById(R.id.ivChallengeTypeBadge)
    private val tvTeamsChallengeTitle: TextView = itemView.findViewById(R.id.tvTeamsChallengeTitle)
    private val tvTeamsJoinViewChallenge: TextView = itemView.findViewById(R.id.tvTeamsJoinViewChallenge)
    private val tvTeamsChallengeTimeLeft: TextView = itemView.findViewById(R.id.tvTeamsChallengeTimeLeft)
    override fun onBind(
        listener: MatchStartedAdapter.OnMatchStartedAdapterListener,
        teamsResponse: TeamsResponse,
        teamType: MatchStartedAdapterFactory.TeamType
    ) {
        // The data!! and challenges!![0] calls throw when data is null, when challenges is null or
        // when the list is empty, so the response must carry at least one challenge.
        val challengeData = teamsResponse.data!!
        challengeData.let {
            val challenge = it.challenges!![0].toDomain()
            challenge.let { challenge ->
                InitChallengeItemHelper.setItem(challenge, ivTeamsChallengeContainer, tvTeamsChallengeTitle, tvTeamsJoinViewChallenge, tvTeamsChallengeTimeLeft, ivChallengeTypeBadge)
                // The click listener is set again on every bind, so a recycled holder acts on the
                // challenge it now shows. A tap does nothing when the view's context is not a
                // MainActivity.
                tvTeamsJoinViewChallenge.setOnClickListener {
                    (itemView.context as? MainActivity)?.let { activity ->
                        InitChallengeItemHelper.setViewOrJoin(activity, challenge)
                    }
                }
            }
        }
    }
}

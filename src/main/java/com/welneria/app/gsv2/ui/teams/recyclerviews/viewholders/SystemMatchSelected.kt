/*
 * Shows a chat system message saying which match challenge was selected, with the message text on
 * top and a challenge card below it. The card is rebuilt on every bind from the message's first
 * value, which is turned into a challenge by a JSON round trip. If that value is not a valid
 * challenge object, the card is hidden and its click action is removed. Visibility and the click
 * listener are reset on every bind because recycled holders keep whatever the previous message
 * left.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.InitChallengeItemHelper
import com.welneria.app.gsv2.ui.teams.interfaces.BindingChatItem
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamChatAdapter
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView
import com.welneria.data.features.challenges.models.OpenChallengeResponse
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.domain.features.challenges.models.OpenChallenge

class SystemMatchSelected(itemView: View) : ChatBaseViewHolder(itemView), BindingChatItem {
    private val waitingFor: TextView = itemView.findViewById(R.id.tvWaitingFor)
    private val ivTeamsChallengeContainer: ImageView = itemView.findViewById(R.id.ivTeamsChallengeContainer)
    private val ivChallengeTypeBadge: ChallengeBadgeImageView = itemView.findViewById(R.id.ivChallengeTypeBadge)
    private val tvTeamsChallengeTitle: TextView = itemView.findViewById(R.id.tvTeamsChallengeTitle)
    private val tvTeamsJoinViewChallenge: TextView = itemView.findViewById(R.id.tvTeamsJoinViewChallenge)
    private val tvTeamsChallengeTimeLeft: TextView = itemView.findViewById(R.id.tvTeamsChallengeTimeLeft)

    override fun onBind(
        teamChatMessage: TeamChatMessage?,
        listener: TeamChatAdapter.OnTeamChatAdapterListener
    ) {
        // A null message binds nothing, so every view keeps its state from the holder's previous
        // use.
        teamChatMessage?.let { msg ->
            handleRunTimeEditionViews(msg)

            waitingFor.text = msg.message.text

            // The first value is required: a null values list or an empty one throws out of
            // onBind, because only JsonSyntaxException is caught.
            try {
                // Gson parses untyped objects into LinkedTreeMap, so the map is written back to
                // JSON and read again as OpenChallengeResponse. A non-map value becomes null,
                // serializes to "null", and parses back to null.
                val openChallengeResponse =
                    Gson().fromJson(
                        Gson().toJson(msg.message.values!![0].value as? LinkedTreeMap<*,*>),
                        OpenChallengeResponse::class.java
                    )
                // A null parse result is turned into JsonSyntaxException so that it takes the same
                // hide-card path as malformed JSON.
                val openChallenge: OpenChallenge = (openChallengeResponse
                    ?: throw JsonSyntaxException("Challenge payload is not an object")).toDomain()
                // The card is shown before it is filled because a recycled holder may still have
                // it GONE from a failed bind.
                setChallengeVisibility(View.VISIBLE)
                InitChallengeItemHelper.setItem(
                    openChallenge,
                    ivTeamsChallengeContainer,
                    tvTeamsChallengeTitle,
                    tvTeamsJoinViewChallenge,
                    tvTeamsChallengeTimeLeft,
                    ivChallengeTypeBadge
                )

                // The lambda captures this bind's challenge, and it acts only when the view's
                // context is a MainActivity.
                tvTeamsJoinViewChallenge.setOnClickListener {
                    (itemView.context as? MainActivity)?.run {
                        InitChallengeItemHelper.setViewOrJoin(this, openChallenge)
                    }
                }
            } catch (e: JsonSyntaxException){
                // a malformed challenge payload hides the card and drops its click action
                tvTeamsJoinViewChallenge.setOnClickListener(null)
                setChallengeVisibility(View.GONE)
            }

        }
    }

    /**
     * All five card views share one visibility, so the card never shows partially.
     */
    private fun setChallengeVisibility(visibility: Int) {
        ivTeamsChallengeContainer.visibility = visibility
        ivChallengeTypeBadge.visibility = visibility
        tvTeamsChallengeTitle.visibility = visibility
        tvTeamsJoinViewChallenge.visibility = visibility
        tvTeamsChallengeTimeLeft.visibility = visibility
    }
}

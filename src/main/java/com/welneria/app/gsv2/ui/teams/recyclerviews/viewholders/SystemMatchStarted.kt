/*
 * Binds a "match started" chat system message, which can carry a team pair and a challenge card.
 * The message's values are scanned once, in order: CHALLENGE entries set the holder's
 * openChallenge field, and TEAMS entries refill teamsArray. After the scan, the versus row is
 * shown only for exactly two teams, and the card only when a challenge was parsed. Both fields are
 * cleared at the start of each bind so that a recycled holder never shows the previous message's
 * data.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.customviews.MatchStartedTabCustomView
import com.welneria.app.gsv2.ui.teams.helpers.InitChallengeItemHelper
import com.welneria.app.gsv2.ui.teams.helpers.InitMatchTabsHelper
import com.welneria.app.gsv2.ui.teams.interfaces.BindingChatItem
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamChatAdapter
import com.welneria.app.gsv2.utilities.NullOnFailureTypeAdapterFactory
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView
import com.welneria.data.features.challenges.models.OpenChallengeResponse
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.teams.models.remote.SystemEventTypes

class SystemMatchStarted(itemView: View) : ChatBaseViewHolder(itemView) , BindingChatItem {
    private val layoutChatMatchStartedVersusContainer: View = itemView.findViewById(R.id.layoutChatMatchStartedVersusContainer)
    private val mstbMyTeam: MatchStartedTabCustomView = itemView.findViewById(R.id.mstbMyTeam)
    private val mstbOtherTeam: MatchStartedTabCustomView = itemView.findViewById(R.id.mstbOtherTeam)
    private val ivTeamsChallengeContainer: ImageView = itemView.findViewById(R.id.ivTeamsChallengeContainer)
    private val ivChallengeTypeBadge: ChallengeBadgeImageView = itemView.findViewById(R.id.ivChallengeTypeBadge)
    private val tvTeamsChallengeTitle: TextView = itemView.findViewById(R.id.tvTeamsChallengeTitle)
    private val tvTeamsJoinViewChallenge: TextView = itemView.findViewById(R.id.tvTeamsJoinViewChallenge)
    private val tvTeamsChallengeTimeLeft: TextView = itemView.findViewById(R.id.tvTeamsChallengeTimeLeft)
    /**
     * Emptied at the start of each bind and filled when a TEAMS entry is seen.
     */
    private lateinit var teamsArray: ArrayList<Team>
    /**
     * The click listener reads this field when the click happens, so it always uses the most
     * recent bind's challenge.
     */
    private var openChallenge: OpenChallenge? = null

    override fun onBind(
        teamChatMessage: TeamChatMessage?,
        listener: TeamChatAdapter.OnTeamChatAdapterListener
    ) {
        // A null message binds nothing, and the views keep their previous state.
        teamChatMessage?.let {  msg ->
            handleRunTimeEditionViews(msg)
            teamsArray = arrayListOf()
            openChallenge = null
            // Values must be non-null or this throws. Entries are applied in list order, so later
            // entries of the same type win.
            msg.message.values!!.forEach{
                when(it.systemEventType){
                    SystemEventTypes.CHALLENGE -> {
                        try {
                            // This uses the same map-to-JSON-to-model round trip as a typed parse.
                            // A failed parse leaves any challenge set by an earlier CHALLENGE
                            // entry.
                            openChallenge = Gson().fromJson(
                                Gson().toJson(it.value as? LinkedTreeMap<*,*>),
                                OpenChallengeResponse::class.java
                            )?.toDomain()

                        } catch (e: JsonSyntaxException){
                            // a malformed challenge payload is ignored
                        }
                    }
                    SystemEventTypes.TEAMS -> {
                        // Clearing here means only the last TEAMS entry's teams are kept, not a
                        // merge of all of them.
                        teamsArray = arrayListOf()
                        // A value that is not a list adds no teams, which hides the versus row.
                        val valuesList = it.value as? List<*>
                        valuesList?.let{ vl ->
                            vl.forEach{
                                val gson = GsonBuilder()
                                    .registerTypeAdapterFactory(NullOnFailureTypeAdapterFactory())
                                    .create()
                                // An element that is not a map serializes to "null" before
                                // parsing.
                                val team = gson.fromJson(
                                    gson.toJson(it as? LinkedTreeMap<*,*>),
                                    Team::class.java
                                )
                                teamsArray.add(team)
                            }
                        }
                    }
                    else -> {}

                }
            }

            // Tab styling is reset on every bind, regardless of the team count.
            mstbMyTeam.setTeamNameColor("#313030")
            mstbMyTeam.setBottomLineVisibility(false)
            mstbOtherTeam.setTeamNameColor("#313030")
            mstbOtherTeam.setBottomLineVisibility(false)
            // Example: one team, or three teams from the last TEAMS entry, gives a size other than
            // 2, so the row is hidden.
            if(teamsArray.size == 2) {
                layoutChatMatchStartedVersusContainer.visibility = View.VISIBLE
                // The first team is always treated as the user's team (true) and the second as the
                // opponent.
                InitMatchTabsHelper.setMatchTabCustomView(mstbMyTeam, teamsArray[0], true)
                InitMatchTabsHelper.setMatchTabCustomView(mstbOtherTeam, teamsArray[1], false)
            } else {
                layoutChatMatchStartedVersusContainer.visibility = View.GONE
            }

            // The card is only refreshed, and only shown, when a challenge was parsed.
            val cardVisibility = if (openChallenge != null) View.VISIBLE else View.GONE
            // The card's five views are shown or hidden together.
            listOf(ivTeamsChallengeContainer, ivChallengeTypeBadge, tvTeamsChallengeTitle, tvTeamsJoinViewChallenge, tvTeamsChallengeTimeLeft)
                .forEach { it.visibility = cardVisibility }
            openChallenge?.let{challenge ->
                InitChallengeItemHelper.setItem(
                    challenge,
                    ivTeamsChallengeContainer,
                    tvTeamsChallengeTitle,
                    tvTeamsJoinViewChallenge,
                    tvTeamsChallengeTimeLeft,
                    ivChallengeTypeBadge
                )
            }



            // The listener is set even when no challenge exists; clicking then does nothing.
            tvTeamsJoinViewChallenge.setOnClickListener {
                (itemView.context as? MainActivity)?.run {
                    openChallenge?.let { challenge ->
                        InitChallengeItemHelper.setViewOrJoin(this, challenge)
                    }

                }
            }
        }
    }
}

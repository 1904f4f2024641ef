/*
 * Binds a system message that ends a match before it starts. The icon, title and caption all
 * depend on one test: MATCH_TIMEOUT gets the timeout variant, and every other system type gets the
 * canceled variant. The text is fixed English, not a string resource.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.interfaces.BindingChatItem
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamChatAdapter
import com.welneria.domain.features.teams.models.remote.ChatSystemEvents

/**
 * Match Timeout/Canceled system message view
 */
class SystemMatchTimeoutCanceled(itemView: View) : ChatBaseViewHolder(itemView), BindingChatItem {
    private val ivTeamsChatMatchTimeoutCanceled: ImageView = itemView.findViewById(R.id.ivTeamsChatMatchTimeoutCanceled)
    private val tvTeamsChatMatchTimeoutCanceledTitle: TextView = itemView.findViewById(R.id.tvTeamsChatMatchTimeoutCanceledTitle)
    private val tvTeamsChatMatchTimeoutCanceledCaption: TextView = itemView.findViewById(R.id.tvTeamsChatMatchTimeoutCanceledCaption)

    override fun onBind(
        teamChatMessage: TeamChatMessage?,
        listener: TeamChatAdapter.OnTeamChatAdapterListener
    ) {
        // A null message leaves the views unchanged.
        teamChatMessage?.let {  msg ->
            handleRunTimeEditionViews(msg)
            // additional must be non-null, or the !! throws here before any view is updated.
            ivTeamsChatMatchTimeoutCanceled.setImageResource(
                    if(msg.additional!!.systemType == ChatSystemEvents.MATCH_TIMEOUT)
                        R.drawable.teams_chat_match_timeout
                    else
                        R.drawable.teams_chat_match_canceled
            )
            // This repeats the icon's test, so the title always matches the image.
            tvTeamsChatMatchTimeoutCanceledTitle.text =
                    if(msg.additional!!.systemType == ChatSystemEvents.MATCH_TIMEOUT)
                        "Match timeout"
                    else
                        "Match canceled"

            // The caption follows the same branch. Its line break is embedded in the string.
            tvTeamsChatMatchTimeoutCanceledCaption.text =
                    if(msg.additional!!.systemType == ChatSystemEvents.MATCH_TIMEOUT)
                        "We couldn’t find an opponent in time.\nPlease select a new Match Challenge"
                    else
                        "Your Team’s Match was canceled before it started.\nChoose a new challenge to start a new Match"

        }
    }
}

/*
 * Lets a chat row bind a possibly null TeamChatMessage together with the adapter's listener.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamChatAdapter

interface BindingChatItem {
    fun onBind(teamChatMessage: TeamChatMessage?, listener: TeamChatAdapter.OnTeamChatAdapterListener)
}

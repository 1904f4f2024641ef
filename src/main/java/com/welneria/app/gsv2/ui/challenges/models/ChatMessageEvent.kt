/*
 * A TeamChatEvent that carries a team chat message, which may be null.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage

class ChatMessageEvent(
    val teamChatMessage: TeamChatMessage?
): TeamChatEvent()

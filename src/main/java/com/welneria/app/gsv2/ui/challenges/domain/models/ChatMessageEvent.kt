/*
 * A TeamChatEvent that carries one TeamChatMessage, which may be null.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage

class ChatMessageEvent(val teamChatMessage: TeamChatMessage?) : TeamChatEvent()

package com.welneria.app.gsv2.ui.teams.repositories

import com.welneria.app.gsv2.ui.challenges.domain.models.TeamChatEvent
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import i.a.z.c_2

interface TeamChatRepository {

    val chatEvents: c_2<TeamChatEvent>

    fun connect()

    fun disconnect()

    fun sendChatMessage(teamChatMessage: TeamChatMessage)

    /**
     * The default implementation reports whether the data source is connected.
     */
    fun canSendMessage(): Boolean
}

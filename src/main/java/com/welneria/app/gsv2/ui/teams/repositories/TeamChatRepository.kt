/*
 * Contract for team chat: opening and closing the connection, sending messages, a send-readiness
 * check and a subject that carries incoming chat events.
 */
package com.welneria.app.gsv2.ui.teams.repositories

import io.reactivex.subjects.Subject
import com.welneria.app.gsv2.ui.challenges.domain.models.TeamChatEvent
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
interface TeamChatRepository {

    val chatEvents: Subject<TeamChatEvent>

    fun connect()

    fun disconnect()

    fun sendChatMessage(teamChatMessage: TeamChatMessage)

    fun canSendMessage(): Boolean
}

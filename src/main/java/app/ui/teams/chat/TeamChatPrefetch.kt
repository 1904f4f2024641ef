/*
 * Gives the presenter a prefetch entry point that forwards every argument unchanged to
 * getPrevMessages; before defaults to null when omitted.
 */
package app.ui.teams.chat

import com.welneria.app.gsv2.ui.teams.interfaces.TeamChatContract
import com.welneria.domain.features.teams.models.remote.FetchMessages

fun TeamChatContract.Presenter.prefetch(messages: FetchMessages, chatId: String, fromId: Long, count: Int, page: Int, before: Long? = null) {
    getPrevMessages(messages, chatId, fromId, count, page, before)
}

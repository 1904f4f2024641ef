/*
 * Pairs the team chat screen with its presenter. Unlike the other contracts, both sides expose
 * state. The View publishes whether the chat fragment is visible and the time of the newest seen
 * message. The Presenter publishes an unread count and pagination and loading flags that outside
 * code can set. Message history is requested with getPrevMessages and returned through
 * loadPrevMessages, which receives the same FetchMessages value.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import app.ui.progress.ProgressView
import com.welneria.app.gsv2.ui.teams.fragments.TeamChatFragment
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.domain.features.photo.models.Photo
import com.welneria.domain.features.teams.models.remote.FetchMessages
import com.welneria.domain.features.teams.models.remote.PaginationMethod

interface TeamChatContract {
    interface View : ProgressView<Presenter> {
        val isChatFragVisible: Boolean
        val newestSeenMsgTimeDate: Long
        fun showSharePhotoDialog()
        fun setTeamFooterBade(enable: Boolean)
        fun unreadMsgPos(): Int
        fun handleSystemMessageUpdate(systemMessageUpdate: TeamChatFragment.SystemMessageUpdates)
        fun onNewMessage(teamChatMessage: TeamChatMessage, userId: String)
        fun showMessageReplyView(message: TeamChatMessage, userMessage: Boolean)
        fun showAttachedPhotoView(mediaImage: MediaImage)
        fun loadPrevMessages(fetchMessages: FetchMessages, messages: List<TeamChatMessage>,
                             messageStartDateToScroll: Long?)
        fun setPresenter(presenter: Presenter)
        override fun setProgress(show: Boolean, message: String?)
    }

    interface Presenter {
        val unreadMsgSize: Int
        /**
         * These are var, so any holder of the Presenter may switch the pagination mode or turn
         * older and newer loading on and off.
         */
        var paginationMethod: PaginationMethod
        var isLoadingOlderMsgsEnabled: Boolean
        var isLoadingNewerMsgsEnabled: Boolean

        fun subscribe()
        fun unsubscribe()
        fun startListeningToChatMessages()
        fun stopListeningToChatMessages()
        fun onSharePhotoClicked()
        fun emitMessage(teamChatMessage: TeamChatMessage)
        fun socketConnected(): Boolean
        fun onSendPhotoClicked(photo: Photo?)
        fun onMessageReply(message: TeamChatMessage)
        fun getPrevMessages(fetchMessages: FetchMessages, chatId: String, startDate: Long,
                            newerMsgsLimit: Int, olderMsgsLimit: Int, messageDateTimeToScroll: Long? = null)
        fun clearMsgsIdHashSet()
        fun resetUnreadMsgSize()
        fun setAdminsHashSet(adminId: String)
        fun clearAdminsHashSet()
    }
}

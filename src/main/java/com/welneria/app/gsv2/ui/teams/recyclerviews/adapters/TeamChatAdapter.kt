/*
 * getItemViewType maps each message to one of six codes from the companion, onCreateViewHolder
 * inflates one layout per code, and onBindViewHolder hands the message and listener to the
 * holder's BindingChatItem.onBind. Own and teammate messages share MessageViewHolder, which
 * supplies the views and highlight animation to TeammateMessageViewHolder and differs only in the
 * sender name.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.interfaces.BindingChatItem
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.gsv2.ui.teams.models.Reply
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.ChatBaseViewHolder
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.SystemMatchSelected
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.SystemMatchStarted
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.SystemMatchTimeoutCanceled
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.TeammateMessageViewHolder
import com.welneria.domain.features.teams.models.remote.ChatSystemEvents
import com.welneria.domain.features.teams.models.remote.MessageType

/**
 * The team chat rows: the user's own messages, teammates' messages, the match cards (selected,
 * started, timeout/canceled) and a plain line for every other system or league event.
 */
class TeamChatAdapter(
    private val listener: OnTeamChatAdapterListener,
    private val messages: List<TeamChatMessage>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row actions passed up from the holders; clickedViewMatchResult is raised by
     * SystemTextViewHolder below with the match id taken from the message.
     */
    interface OnTeamChatAdapterListener {
        fun onRepliedMessageClicked(repliedMessageId: String, repliedMessageDateTime: Long)
        fun onSharedPhotoClicked(mediaImage: MediaImage)
        fun clickedViewMatchResult(matchId: Int)
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when (message.getMessageType()) {
            // A message without a type is treated as plain text; it uses the own-message layout
            // only when its userId equals the signed-in session's userId.
            MessageType.DEFAULT, null ->
                if (message.userId == AppManager.instance.userSession.userId) USER_MESSAGE else TEAMMATE_MESSAGE
            // A MATCH message with no additional data or another systemType falls back to
            // SYSTEM_TEXT, as does every other message type.
            MessageType.MATCH -> when (message.additional?.systemType) {
                ChatSystemEvents.MATCH_SELECTED -> MATCH_SELECTED
                ChatSystemEvents.MATCH_STARTED -> MATCH_STARTED
                ChatSystemEvents.MATCH_TIMEOUT, ChatSystemEvents.MATCH_CANCELLED -> MATCH_TIMEOUT_CANCELED
                else -> SYSTEM_TEXT
            }
            else -> SYSTEM_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            USER_MESSAGE -> UserMessageViewHolder(inflater.inflate(R.layout.item_team_chat_user_message, parent, false))
            TEAMMATE_MESSAGE -> TeammateChatMessageViewHolder(inflater.inflate(R.layout.item_team_chat_teammate_message, parent, false))
            MATCH_SELECTED -> SystemMatchSelected(inflater.inflate(R.layout.item_team_chat_match_selected, parent, false))
            MATCH_STARTED -> SystemMatchStarted(inflater.inflate(R.layout.item_team_chat_match_started, parent, false))
            MATCH_TIMEOUT_CANCELED -> SystemMatchTimeoutCanceled(inflater.inflate(R.layout.item_team_chat_match_timeout_canceled, parent, false))
            else -> SystemTextViewHolder(inflater.inflate(R.layout.item_team_chat_system_text, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BindingChatItem)?.onBind(messages[position], listener)
    }

    /** The user's own message: named "You". */
    class UserMessageViewHolder(itemView: View) : MessageViewHolder(itemView) {
        /**
         * The user's own messages always read "You", whatever name the message carries.
         */
        override fun getMessageSenderName(teamChatMessage: TeamChatMessage): String = "You"
    }

    /** A teammate's message: named by the sender's name, else user name. */
    class TeammateChatMessageViewHolder(itemView: View) : MessageViewHolder(itemView) {
        /**
         * memberUserName is used only when userName is null.
         */
        override fun getMessageSenderName(teamChatMessage: TeamChatMessage): String =
            teamChatMessage.userName ?: teamChatMessage.memberUserName
    }

    /**
     * Looks up every view the base holder works with by the same ids, so both message layouts must
     * contain all of these ids.
     */
    abstract class MessageViewHolder(itemView: View) : TeammateMessageViewHolder(itemView) {
        override val line: View = itemView.findViewById(R.id.line)
        override val replyingToTextView: TextView = itemView.findViewById(R.id.replyingToTextView)
        override val repliedMessageTextView: TextView = itemView.findViewById(R.id.repliedMessageTextView)
        override val replyMessageContainer: View = itemView.findViewById(R.id.replyMessageContainer)
        override val replyingToPhotoImageView: ImageView = itemView.findViewById(R.id.replyingToPhotoImageView)
        override val adultContentContainer: View = itemView.findViewById(R.id.adultContentContainer)
        override val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
        override val ivAdminStar: ImageView = itemView.findViewById(R.id.ivAdminStar)
        override val messageContainer: View = itemView.findViewById(R.id.messageContainer)
        override val tvSenderName: TextView = itemView.findViewById(R.id.tvSenderName)
        override val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        override val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        override val sharedPhotoContainer: View = itemView.findViewById(R.id.sharedPhotoContainer)
        override val sharedPhotoImageView: ImageView = itemView.findViewById(R.id.sharedPhotoImageView)
        override val sharedPhotoAvatarImageView: ImageView = itemView.findViewById(R.id.sharedPhotoAvatarImageView)
        override val sharedPhotoUsernameTextView: TextView = itemView.findViewById(R.id.sharedPhotoUsernameTextView)

        /** Fades a yellow wash out of the message bubble. */
        override val highlightingMessageAnimation: ValueAnimator =
            ValueAnimator.ofArgb(Color.argb(160, 255, 214, 0), Color.TRANSPARENT).apply {
                // Fades over 1500 ms from yellow at alpha 160 to transparent; every frame repaints
                // the bubble's background, so it ends transparent.
                duration = 1500
                addUpdateListener { messageContainer.setBackgroundColor(it.animatedValue as Int) }
            }

        /** The replied-to message's sender, "You" when that is the user. */
        override fun getReplySenderName(messageSenderId: String, messageReply: Reply): String =
            messageReply.members?.firstOrNull()?.let {
                if (it.id == AppManager.instance.userSession.userId) "You" else it.name ?: it.userName
            } ?: ""
    }

    /**
     * A system or league event as one line of text. A closed match whose message carries a numeric
     * value (the match id) offers its result.
     */
    class SystemTextViewHolder(itemView: View) : ChatBaseViewHolder(itemView), BindingChatItem {
        private val tvSystemMessage: TextView = itemView.findViewById(R.id.tvSystemMessage)
        private val tvViewMatchResult: TextView = itemView.findViewById(R.id.tvViewMatchResult)

        override fun onBind(teamChatMessage: TeamChatMessage?, listener: OnTeamChatAdapterListener) {
            // A null message leaves the row as it was.
            teamChatMessage ?: return
            handleRunTimeEditionViews(teamChatMessage)
            tvSystemMessage.text = teamChatMessage.message.text
            // Only MATCH_CLOSED messages get a link; the first value that is a Number is truncated
            // by toInt, so 1234.0 gives 1234. Any other message, or one with no numeric value,
            // gives null and hides the link.
            val matchId = if (teamChatMessage.additional?.systemType == ChatSystemEvents.MATCH_CLOSED)
                (teamChatMessage.message.values?.firstOrNull { it.value is Number }?.value as? Number)?.toInt()
            else null
            tvViewMatchResult.visibility = if (matchId != null) View.VISIBLE else View.GONE
            // The listener is set on every bind with this row's matchId, so a recycled row cannot
            // report the match of its previous message.
            tvViewMatchResult.setOnClickListener { matchId?.let { listener.clickedViewMatchResult(it) } }
        }
    }

    /**
     * Codes returned by getItemViewType; any code besides the first five is drawn by
     * SystemTextViewHolder.
     */
    companion object {
        const val USER_MESSAGE = 0
        const val TEAMMATE_MESSAGE = 1
        const val MATCH_SELECTED = 2
        const val MATCH_STARTED = 3
        const val MATCH_TIMEOUT_CANCELED = 4
        const val SYSTEM_TEXT = 5
    }
}

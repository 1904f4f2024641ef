/*
 * Banner that shows the chat message being replied to: who wrote it, its text, its accent color
 * and its first attached photo. setReplyingMessage stores a MessageToReply and fills the views
 * from it. The close button calls removeReplyingMessage, which clears the stored message and hides
 * the whole view. getReplyingMessage lets callers read the pending reply, or null after removal.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.teams.models.Media
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import kotlinx.android.synthetic.main.view_replying_to_message.view.*

class ReplyingToMessageView: ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int, defStyleRes : Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView()
    }

    // When userMessage is true, the "replying to me" text is used instead of the teammate's name.
    data class MessageToReply(val message: TeamChatMessage?, val userMessage: Boolean)

    private fun inflateView() {
        inflate(context, R.layout.view_replying_to_message, this)
        closeImageView.setOnClickListener{
            removeReplyingMessage()
        }

    }

    private var replyingMessage: MessageToReply? = null

    fun getReplyingMessage() = replyingMessage

    // Only the first image in the list is shown, center-cropped with rounded corners. Null media,
    // a null list or an empty list hide the thumbnail.
    private fun setSharedPhoto(media: Media?){
        if(media?.list?.isNotEmpty() == true) {
            media.list.first().also{mediaImage ->
                sharedPhotoImageView.loadImage(
                    GuruUtil.getImageUrl(
                        mediaImage.memberId,
                        mediaImage.id,
                        200,
                        true
                    ),
                    centerCrop = true,
                    transformations = listOf(
                        RoundedCornersTransformation(
                            context.resources.getDimensionPixelOffset(R.dimen.size_3),
                            0
                        )
                    )
                )
                sharedPhotoImageView.visibility = View.VISIBLE
            }
        }else{
            sharedPhotoImageView.visibility = View.GONE
        }

    }

    // After this, getReplyingMessage returns null until a new message is set.
    fun removeReplyingMessage(){
        replyingMessage = null
        visibility = View.GONE
    }

    // The wrapper is stored even when its inner message is null; in that case the views keep
    // whatever they showed before.
    fun setReplyingMessage(message: MessageToReply){
        replyingMessage = message
        val msg = message.message
        msg?.also{
            // textColor is expected without a leading "#"; for example, "FF0000" becomes
            // "#FF0000". parseColor throws IllegalArgumentException on a malformed or null value.
            val colorInt = Color.parseColor("#${msg.textColor}")
            line.setBackgroundColor(colorInt)
            replyingToTextView.setTextColor(colorInt)
            replyingToTextView.text = if (message.userMessage) replyingToTextView.context.getString(R.string.chat_replying_to_me) else replyingToTextView.context.getString(
                R.string.chat_replying_to_teammate, msg.userName)
            messageTextView.text = msg.message?.text
            setSharedPhoto(msg.media)
        }

    }

}

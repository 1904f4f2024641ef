/*
 * Binds one teammate's chat message into a team chat list row: the sender's avatar, name and
 * leader star, the time, the text with colored mention spans, an optional preview of the quoted
 * reply, and an optional shared photo with an adult-content cover. Subclasses supply the concrete
 * views, the highlight animator and the name lookups. Each onBind first stops any highlight and
 * recomputes the run-time edition flags, then sets visibility in both branches of every choice,
 * because holders are recycled. All holders share one companion field holding the sender id of the
 * last row bound.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.teams.customviews.chat.mentions.MentionSpan
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.BindingChatItem
import com.welneria.app.gsv2.ui.teams.models.Member
import com.welneria.app.gsv2.ui.teams.models.Reply
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.models.TeamMessage
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamChatAdapter
import com.welneria.app.gsv2.utilities.extensions.loadCircularImage
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.local.RunTimeEditionView
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date

abstract class TeammateMessageViewHolder(itemView: View) : ChatBaseViewHolder(itemView), BindingChatItem,
    TeamMessageItemAnimator {
    /**
     * Subscription to the session's adult setting for the shared photo now shown. It is disposed
     * before each new photo bind and cleared when there is no photo, so a recycled holder stops
     * reacting for the item it showed before.
     */
    private var showAdultDisposable: Disposable? = null

    companion object {
        /**
         * Shared by every instance and overwritten on each bind, so it holds the sender of the
         * most recently bound row. That follows scroll and recycling order, not list order.
         */
        var lasMsgTeammateId : String = ""
    }
    abstract val line: View
    abstract val replyingToTextView: TextView
    abstract val repliedMessageTextView: TextView
    abstract val replyMessageContainer: View
    abstract val replyingToPhotoImageView: ImageView
    abstract val adultContentContainer: View

    abstract fun getMessageSenderName(teamChatMessage: TeamChatMessage): String
    abstract fun getReplySenderName(messageSenderId: String, messageReply: Reply): String
    abstract val ivAvatar: ImageView
    abstract val ivAdminStar: ImageView
    abstract val messageContainer: View
    abstract val tvSenderName: TextView
    abstract val tvTime: TextView
    abstract val tvMessage: TextView
    abstract val sharedPhotoContainer: View
    abstract val sharedPhotoImageView: ImageView
    abstract val sharedPhotoAvatarImageView: ImageView
    abstract val sharedPhotoUsernameTextView: TextView
    override fun canBeSwiped(): Boolean = true
    /**
     * Started by startHighlightedMessageAnimation and stopped at the start of every bind.
     */
    abstract val highlightingMessageAnimation: ValueAnimator

    /**
     * A null message, or one without a type, is skipped and the views keep their previous content.
     * handleRunTimeEditionViews must run before runTimeEditionView is read with !!.
     */
    override fun onBind(teamChatMessage: TeamChatMessage?, listener: TeamChatAdapter.OnTeamChatAdapterListener) {
        if (teamChatMessage != null && teamChatMessage.type != null) {
            cancelHighlightedMessageAnimation()
            handleRunTimeEditionViews(teamChatMessage)

            // Without SHOW_AVATAR the row continues the previous one. The avatar and star stay
            // INVISIBLE so the text keeps its indent, the name is GONE, and a top margin of -27
            // pixels pulls the row up.
            if (teamChatMessage.runTimeEditionView!!.contains(RunTimeEditionView.SHOW_AVATAR).not()) {
                ivAvatar.visibility = View.INVISIBLE
                ivAdminStar.visibility = View.INVISIBLE
                tvSenderName.visibility = View.GONE

                val lp = itemView.layoutParams as RecyclerView.LayoutParams
                lp.topMargin = -27
                itemView.layoutParams = lp
            } else {
                // With an empty avatar no image load is started.
                if (!TextUtils.isEmpty(teamChatMessage.avatar)) {
                    ivAvatar.loadImage(
                        teamChatMessage.avatar,
                        R.drawable.ic_teams_match_teammate_avatar_placeholder,
                        centerCrop = true
                    )
                }
                ivAvatar.visibility = View.VISIBLE
                if (teamChatMessage.runTimeEditionView!!.contains(RunTimeEditionView.TEAM_LEADER)) {
                    ivAdminStar.visibility = View.VISIBLE
                } else {
                    ivAdminStar.visibility = View.INVISIBLE
                }

                showSenderName(teamChatMessage)
                val lp = itemView.layoutParams as RecyclerView.LayoutParams
                // Resetting to 0 undoes the negative margin a recycled continuation row may carry.
                lp.topMargin = 0
                itemView.layoutParams = lp
            }

            // dateTime is taken as seconds and multiplied by 1000 for Date. The pattern gives a
            // 12-hour time such as "3:05 PM".
            val sdf = SimpleDateFormat("h:mm a")
            tvTime.text = sdf.format(Date(teamChatMessage.dateTime * 1000))

            lasMsgTeammateId = teamChatMessage.userId

            bindTeamMessage(teamChatMessage.message)
            // By default a tap on the avatar opens the sender's profile. A shared photo with a
            // member replaces this listener further down.
            ivAvatar.setOnClickListener {
                TeamsCommonHelper.enterProfileFragmentFromTeams("user_id", teamChatMessage.userId, "XXX")
            }
            teamChatMessage.external?.reply?.let { reply ->
                val teamColor =
                    if (TextUtils.isEmpty(reply.textColor).not())
                        // textColor is a hex string without '#', and Color.parseColor throws
                        // IllegalArgumentException if it is malformed. An empty value falls back
                        // to black.
                        Color.parseColor("#${reply.textColor}")
                    else
                        Color.BLACK

                line.setBackgroundColor(teamColor)
                replyingToTextView.setTextColor(teamColor)

                val replySenderName = getReplySenderName(teamChatMessage.userId, reply)
                replyingToTextView.text = replySenderName

                repliedMessageTextView.text = reply.replyMessage.text

                replyMessageContainer.setOnClickListener {
                    // Passes the quoted message's id and dateTime so the listener can find and
                    // scroll to it.
                    listener.onRepliedMessageClicked(reply.id, reply.dateTime)
                }

                val media = reply.media
                val list = media?.list
                // Only the first media item is previewed, requested at size 200 with small rounded
                // corners.
                if (!list.isNullOrEmpty()) {
                    val mediaImage = list.first()
                    replyingToPhotoImageView.loadImage(
                        url = GuruUtil.getImageUrl(
                            mediaImage.memberId,
                            mediaImage.id,
                            200,
                            true
                        ),
                        centerCrop = true,
                        transformations = listOf(
                            RoundedCornersTransformation(
                                itemView.context.resources.getDimensionPixelOffset(R.dimen.size_3),
                                0
                            )
                        )
                    )
                    replyingToPhotoImageView.visibility = View.VISIBLE
                } else {
                    replyingToPhotoImageView.visibility = View.GONE
                }

                // A reply shows the sender name even on a continuation row that hid it above.
                showSenderName(teamChatMessage)
            }
            // The background is reset on every bind. Visibility follows whether a reply exists, so
            // a reply from a recycled item is hidden when this message has none.
            replyMessageContainer.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.chat_replied_message_background
            )
            replyMessageContainer.isVisible = teamChatMessage.external?.reply != null

            val media = teamChatMessage.media
            val list = media?.list
            // Only the first media item is shown, requested at size 400 with larger corners than
            // the reply thumbnail.
            if (!list.isNullOrEmpty()) {
                val mediaImage = list.first()
                sharedPhotoImageView.loadImage(
                    url = GuruUtil.getImageUrl(
                        mediaImage.memberId,
                        mediaImage.id,
                        400,
                        true
                    ),
                    centerCrop = true,
                    transformations = listOf(
                        RoundedCornersTransformation(
                            itemView.context
                                .resources.getDimensionPixelOffset(R.dimen.size_6), 0
                        )
                    )
                )

                sharedPhotoImageView.setOnClickListener { listener.onSharedPhotoClicked(mediaImage) }

                // Only the first member is used. With no members, the avatar and name views keep
                // whatever they held before.
                mediaImage.members?.firstOrNull()?.let { member ->
                    if (!TextUtils.isEmpty(member.avatar)) {
                        sharedPhotoAvatarImageView.loadCircularImage(
                            member.avatar,
                            placeholder = R.drawable.ic_teams_match_teammate_avatar_placeholder
                        )
                    } else {
                        sharedPhotoAvatarImageView.setImageResource(R.drawable.ic_teams_match_teammate_avatar_placeholder)
                    }

                    sharedPhotoUsernameTextView.text = member.name
                    // Replaces the avatar listener, so the row avatar then opens the photo
                    // member's profile instead of the sender's.
                    ivAvatar.setOnClickListener {
                        TeamsCommonHelper.enterProfileFragmentFromTeams("user_id", member.id, "XXX")
                    }
                }

                sharedPhotoContainer.visibility = View.VISIBLE

                // The old subscription is disposed before a new one is made, so only this photo's
                // adult flag drives the cover on later emissions.
                showAdultDisposable?.dispose()
                showAdultDisposable = AppManager.instance.userSession.adultSubject.subscribe {
                    showAdultContent(mediaImage.adult, it)
                }
            } else {
                showAdultDisposable?.dispose()
                showAdultDisposable = null
                sharedPhotoContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Needs textColor to be a valid hex color, since it is parsed with a '#' prefix.
     */
    private fun showSenderName(teamChatMessage: TeamChatMessage) {
        tvSenderName.setTextColor(
            Color.parseColor("#${teamChatMessage.textColor}")
        )
        tvSenderName.text = getMessageSenderName(teamChatMessage)
        tvSenderName.visibility = View.VISIBLE
    }

    /**
     * The cover shows only for an image flagged adult while the user's adult setting is off. Every
     * other combination hides it.
     */
    private fun showAdultContent(adultImage: Boolean, isAdultOn: Boolean) {
        if (adultImage) {
            if (!isAdultOn) {
                adultContentContainer.visibility = View.VISIBLE
            } else {
                adultContentContainer.visibility = View.GONE
            }
        } else {
            adultContentContainer.visibility = View.GONE
        }
    }

    override fun startHighlightedMessageAnimation() {
        highlightingMessageAnimation.start()
    }

    private fun cancelHighlightedMessageAnimation() {
        highlightingMessageAnimation.apply {
            // Listeners are removed first so the cancel and end callbacks of a previous binding do
            // not run against this row.
            removeAllListeners()
            cancel()
            end()
        }
    }

    private fun bindTeamMessage(message: TeamMessage) {
        // Null or empty text hides the message view.
        if (!TextUtils.isEmpty(message.text)) {
            tvMessage.text = getParsedMessageText(message)
            tvMessage.visibility = View.VISIBLE
        } else {
            tvMessage.visibility = View.GONE
        }
    }

    private fun getMentionSpan(member: Member): MentionSpan {

        // Stable per-member color: last 9 digits of the id's char codes pick an entry of the palette
        val charCodes = member.id.toCharArray().joinToString("") { it.toInt().toString() }
        // Fewer than nine digits are used whole. For id "12345", the codes give "4950515253", the suffix
        // is "950515253", and 950515253 % 32 = 21. Nine digits always fit in an Int.
        val startIndex = (charCodes.length - 9).coerceAtLeast(0)
        val suffix = charCodes.substring(startIndex)

        // The index is always 0..31, so the palette must have at least 32 entries.
        var colorIndex = suffix.toInt() % 32

        val teammateColors =
            AppManager.instance.resources.getStringArray(R.array.teammates_colors)

        var color = teammateColors[colorIndex]
        // The span is built with an empty teammate; only the color is taken from this member.
        return MentionSpan(TeammateResponse.getEmpty(), Color.parseColor("#$color"))
    }

    private fun getParsedMessageText(message: TeamMessage): SpannableString {
        val members = message.mentions?.members
        if (!members.isNullOrEmpty()) {
            val messageText = SpannableString(message.text)

            members.forEach { member ->
                val name = member.name
                if (name != null) {
                    // indexOf finds only the first match, so a name mentioned twice is colored
                    // once. A name that is not found gives -1 and is skipped. end is inclusive, so
                    // for the text "hi Ana" and the name "Ana", start is 3, end is 5 and the span
                    // covers 3 to 6 exclusive.
                    val start = message.text.indexOf(name)
                    val end = start + name.length - 1
                    val length = message.text.length
                    if (start == -1 || start >= length || end >= length) {
                        return@forEach
                    }
                    messageText.setSpan(
                        getMentionSpan(member),
                        start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return messageText
        }
        // With no mentions the text is returned without spans.
        return SpannableString(message.text)
    }
}

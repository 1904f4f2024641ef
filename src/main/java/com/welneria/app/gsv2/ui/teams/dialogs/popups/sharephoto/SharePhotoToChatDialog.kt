/*
 * Shows a frameless dialog that previews a member's photo and lets the user post it, with an
 * optional caption, into a team chat. getInstance puts the photo data and chat id into the
 * fragment arguments and stores the callback in a field. onViewCreated wires the buttons and loads
 * the preview. Pressing send builds a TeamChatMessage from the arguments, the caption field and
 * the current user session, subscribes to the repository's chat events for a fresh message id, and
 * then sends. When an event carrying that id arrives, the spinner is hidden and the sent view
 * appears; onDestroy disposes the subscription.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.welneria.app.AppManager
import com.welneria.app.R
import app.ui.fullimage.IdGenerator
import com.welneria.app.gsv2.ui.challenges.domain.models.ChatMessageEvent
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.teams.models.Media
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
import com.welneria.app.gsv2.ui.teams.repositories.DefaultTeamChatRepository
import com.welneria.app.gsv2.ui.teams.repositories.TeamChatRepository
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.PhotoData
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.teams.models.remote.MessageType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SharePhotoToChatDialog : DialogFragment() {

    companion object {
        const val TAG = "SharePhotoToChatDialog.Tag"
        private const val KEY_PHOTO_DATA = "SharePhotoToChatDialog.Photo_data"
        private const val KEY_CHAT_ID = "SharePhotoToChatDialog.Chat_id"

        /**
         * The listener lives in a plain field, not in the arguments bundle, so a dialog the system
         * recreates from saved state has a null listener. In that case the chat button only
         * dismisses.
         */
        fun getInstance(photoData: PhotoData, chatId: String, listener: Listener): SharePhotoToChatDialog {
            return SharePhotoToChatDialog().apply {
                this.listener = listener
                this.arguments = Bundle().apply {
                    putParcelable(KEY_PHOTO_DATA, photoData)
                    putString(KEY_CHAT_ID, chatId)
                }
            }

        }
    }

    private val chatRepository: TeamChatRepository = DefaultTeamChatRepository.getInstance()

    private var listener: Listener? = null

    /**
     * Set by subscribeToChatEvents and disposed in onDestroy.
     */
    private var chatEventsDisposable: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_share_photo_to_chat, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        chatEventsDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.dismissButton).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.chatButton).setOnClickListener {
            listener?.goToChat()
            dismiss()
        }

        // Without photo data the preview stays empty and the send button gets no click handler.
        // Only the close, cancel, dismiss and chat buttons then react.
        val photoData = getPhotoData()
        if (photoData != null) {
            val imageUrl = GuruUtil.getImageUrl(photoData.memberId, photoData.imageId, 200, false)
            // Falls back to a corner radius of 0 when the fragment has no context.
            val px12 = context?.resources?.getDimensionPixelOffset(R.dimen.size_12) ?: 0
            requireView().findViewById<AppCompatImageView>(R.id.imageView).loadImage(imageUrl, transformations = listOf(RoundedCornersTransformation(px12, 0)), circleCrop = true)

            requireView().findViewById<AppCompatTextView>(R.id.usernameTextView).text = getString(R.string.chat_shared_by_username, photoData.getMember()?.name)
            requireView().findViewById<AppCompatButton>(R.id.sendButton).setOnClickListener {
                // Hides the caption keyboard before sendPhoto swaps the content views.
                GuruUtil.showHideKeyboard(false, it)
                sendPhoto()
            }
        }
    }

    private fun getPhotoData(): PhotoData? {
        return arguments?.getParcelable(KEY_PHOTO_DATA)
    }

    /**
     * Returns an empty string when the arguments or the key are missing. sendPhoto treats an empty
     * id as an error.
     */
    private fun getChatId(): String {
        return arguments?.getString(KEY_CHAT_ID, "") ?: ""
    }

    private fun sendPhoto() {
        val photoData = getPhotoData()
        // All three must hold: a non-empty chat id, photo data, and a member on that photo. If any
        // is missing, the generic retry toast shows instead of sending.
        if (!TextUtils.isEmpty(getChatId()) && photoData != null && photoData.getMember() != null)  {
            // This random id links the outgoing message to the event the repository later emits
            // for it. subscribeToChatEvents uses it to pick this message out of all chat traffic.
            val messageId = IdGenerator.randomHash()
            // toSeconds truncates the time, so 5999 ms becomes 5 s. Missing image, member or
            // avatar values fall back to empty strings, and the caption may be empty.
            val teamChatMessage = TeamChatMessage.create(
                messageId, getChatId(),
                requireView().findViewById<AppCompatEditText>(R.id.editText).text.toString(),
                AppManager.getInstance().userSession.userId, AppManager.getInstance().userSession.username, AppManager.getInstance().userSession.avatar ?: "",
                MessageType.DEFAULT.value, photoData.getMember()?.avatar ?: "", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                Media(listOf(MediaImage(photoData.imageId ?: "", photoData.memberId ?: "", photoData.isAdult, listOf(
                    com.welneria.app.gsv2.ui.teams.models.Member(photoData.getMember()?.id ?: "",
                        photoData.getMember()?.userName, photoData.getMember()?.name, photoData.getMember()?.avatar, photoData.getMember()?.memberStatusName, photoData.getMember()?.country)
                )))))
            // When the repository refuses, the views stay as they are and only the toast appears,
            // so the user can press send again.
            if (chatRepository.canSendMessage()) {
                hideSharePhotoView()
                showLoadingView()

                // The subscription is made before sendChatMessage, so an event the repository
                // emits during or right after the send can already be matched.
                subscribeToChatEvents(messageId)
                chatRepository.sendChatMessage(teamChatMessage)
            } else {
                showError()
            }
        } else {
            showError()
        }
    }

    // Switches to the "sent" state once the repository reports the message with this id.
    private fun subscribeToChatEvents(messageId: String) {
        // Events are observed on the main thread because the handler changes view visibility.
        // Events of other types, or with another message id, are ignored. After a match the
        // subscription stays open until onDestroy.
        chatEventsDisposable = chatRepository.chatEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when(event) {
                    is ChatMessageEvent -> {
                        if (messageId == event.teamChatMessage?.id) {
                            hideLoadingView()
                            showPhotoSentView()
                        }
                    }
                    else -> {}
                }
            }
    }

    private fun showLoadingView() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    private fun hideSharePhotoView() {
        // INVISIBLE rather than GONE keeps the content's layout space while the spinner and sent
        // views show over it.
        requireView().findViewById<View>(R.id.contentMain).visibility = View.INVISIBLE
    }

    private fun showPhotoSentView() {
        requireView().findViewById<View>(R.id.contentSent).visibility = View.VISIBLE
    }

    private fun showError() {
        val message = getString(R.string.error_try_again)
        Toast.makeText(AppManager.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Implemented by the host to open the chat. It is called only from the chat button, just
     * before the dialog dismisses.
     */
    interface Listener {
        fun goToChat()
    }
}

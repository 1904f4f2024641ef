/*
 * Shows a non-cancelable dialog for one OpenChallenge, with no title bar and a transparent window
 * background. getInstance sets the challenge and a Listener. onViewCreated logs that the dialog
 * was shown, fills the image, guru and friends views from the challenge, and wires the single
 * button to log the click and notify the listener. Every binding step calls requireView, so
 * binding can only run once the layout has been inflated.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics2.MixpanelTracker
import app.logs.model.DialogDisplayedLog
import app.logs.model.UserClickLog
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeFriendsView
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.visible
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.OpenChallenge
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

@AndroidEntryPoint
class FirstChallengeEndedDialog : Hilt_FirstChallengeEndedDialog() {

    /**
     * Nullable. When it is null, onViewCreated binds no views and only wires the button.
     */
    private var challenge by FragmentArgumentDelegate<OpenChallenge?>()
    /**
     * Held in a plain field that only getInstance sets. With a null listener, a button tap is
     * logged and nothing else happens.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var mixpanelAnalytics: app.analytics2.MixpanelTracker

    @Inject
    lateinit var insertLogsUseCase: InsertLogsUseCase

    /**
     * The dialog never dismisses itself on a button tap. Instead it passes itself to this
     * callback.
     */
    interface Listener {
        fun onSeeMyRankClicked(dialog: FirstChallengeEndedDialog)
    }

    companion object {
        const val TAG = "FirstChallengeEndedDialog"

        fun getInstance(
            challenge: OpenChallenge,
            listener: Listener
        ): FirstChallengeEndedDialog {
            val dialog = FirstChallengeEndedDialog()
            dialog.listener = listener
            dialog.challenge = challenge
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do not close the dialog, so the only exit shown here is
        // through the listener.
        setCancelable(false)
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature has to be requested before content is added, which is why this
            // happens here and not in onCreateView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // With a transparent window background, only the inflated layout's own drawing is
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_first_challenge_ended, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the log is written again whenever the view is
        // rebuilt.
        insertLogsUseCase(DialogDisplayedLog("FirstChallengeEndedDialog"))
        challenge?.let { bindChallenge(it) }
        challenge?.let { bindGuruInfo(it) }
        challenge?.let { bindChallengeFriends(it) }
        requireView().findViewById<AppCompatButton>(R.id.button).setOnClickListener {
            // The button's current label is read when it is tapped. A label of "OK", for example,
            // is logged as "btn: OK".
            insertLogsUseCase(UserClickLog("btn: ${requireView().findViewById<AppCompatButton>(R.id.button).text}"))
            listener?.onSeeMyRankClicked(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindGuruInfo(challenge: OpenChallenge) {
        challenge.guru?.let { guru ->
            if (guru.avatar.isNotEmpty()) {
                requireView().findViewById<CircleImageView>(R.id.avatarImageView).loadImage(
                    url = guru.avatar,
                )
            }
            // When guru is null this whole block is skipped, and the avatar and name keep their
            // layout defaults.
            requireView().findViewById<AppCompatTextView>(R.id.usernameTextView).text =
                requireContext().getString(R.string.suggested_practice_challenge_guru_by_format, guru.name)
        }
    }

    private fun bindChallenge(challenge: OpenChallenge) {
        // Builds the URL from memberId and imageId, with fixed arguments 800 and false.
        val url = GuruUtil.getImageUrl(
            challenge.memberId,
            challenge.imageId,
            800,
            false
        )

        // The image is center-cropped, and only its top corners are rounded by the size_20
        // dimension.
        requireView().findViewById<AppCompatImageView>(R.id.imageView).loadImage(
            url = url,
            centerCrop = true,
            transformations = listOf(
                RoundedCornersTransformation(
                    resources.getDimensionPixelOffset(R.dimen.size_20),
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            ),
        )
    }

    private fun bindChallengeFriends(challenge: OpenChallenge) {
        // A null friends list becomes an empty one. The total always comes from challenge.players,
        // not from the size of the friends list.
        challenge.member?.let { member ->
            requireView().findViewById<ChallengeFriendsView>(R.id.challengeFriendsView)
                .setChallengeFriends(
                    ChallengeFriendsView.ChallengeFriends(
                        friends = member.friends ?: emptyList(),
                        total = challenge.players,
                    )
                )
        }
        // Visibility is set even when the block above is skipped: the view is hidden when member
        // is null and shown otherwise.
        requireView().findViewById<ChallengeFriendsView>(R.id.challengeFriendsView).visible(
            challenge.member != null
        )
    }
}

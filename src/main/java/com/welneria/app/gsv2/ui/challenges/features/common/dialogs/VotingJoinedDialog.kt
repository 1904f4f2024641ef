/*
 * Shows a dialog after a challenge is joined that offers to vote or to fill, and reports each
 * choice and every dismissal to a listener. newInstance stores the challenge id and title in the
 * arguments, and the getters read them from there on each access. onViewCreated sets the text,
 * fetches the fill price for this one challenge in the background, and sets up the buttons.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.util.AppCompatUtils
import app.result.Result
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_joined_challenge.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
open class VotingJoinedDialog : Hilt_VotingJoinedDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * Falls back to 0 when there are no arguments or no stored id; the title getter likewise falls
     * back to an empty string.
     */
    private val challengeId: Long
        get() = arguments?.getLong(KEY_CHALLENGE_ID, 0L) ?: 0L

    private val challengeTitle: String
        get() = arguments?.getString(KEY_CHALLENGE_TITLE, "") ?: ""

    interface OnJoinedDialogListener {
        fun onVoteClicked(challengeId: Long)
        fun onFillClicked(challengeId: Long)
        fun dismissed()
    }

    var listener: OnJoinedDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_joined_challenge, container, false)
    }

    /**
     * Fires for every dismissal, including those that follow the close, fill and vote taps.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentTextView.text =
            AppCompatUtils.fromHtml(getString(R.string.joined_challenge_content, challengeTitle))

        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            // Asks for a one-element list and shows the second value of the returned pair on the
            // badge; a failure leaves the badge as it is.
            val respond = challengesRepository.getFillPriceForChallenges(listOf(challengeId))
            if (respond is Result.Success) {
                withContext(coroutinesDispatcherProvider.main) {
                    buttonBadgeView.setFillAmount(respond.data.second)
                }
            }
        }


        closeImageView.setOnClickListener {
            dismiss()
        }

        // Both action buttons notify the listener before calling dismiss(), so their callbacks
        // come before dismissed() from onDismiss.
        fillButton.setOnClickListener {
            listener?.onFillClicked(challengeId)
            dismiss()
        }

        startVotingButton.setOnClickListener {
            listener?.onVoteClicked(challengeId)
            dismiss()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val KEY_CHALLENGE_ID = "VotingJoinedDialog.Challenge_id"
        const val KEY_CHALLENGE_TITLE = "VotingJoinedDialog.Challenge_title"

        /**
         * The listener is kept only in the field, while the id and title go into the arguments
         * under the public keys.
         */
        fun newInstance(
            challengeId: Long,
            title: String,
            listener: OnJoinedDialogListener,
        ): VotingJoinedDialog {
            return VotingJoinedDialog()
                .apply {
                    this.listener = listener
                    arguments = Bundle().apply {
                        putLong(KEY_CHALLENGE_ID, challengeId)
                        putString(KEY_CHALLENGE_TITLE, title)
                    }
                }
        }
    }

}

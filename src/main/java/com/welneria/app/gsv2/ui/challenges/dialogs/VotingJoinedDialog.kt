/*
 * Shows a dialog after the user joins a challenge, reading the challenge id and title from its
 * arguments bundle and rendering the title into HTML content text. A coroutine fetches a fill
 * price from the repository on the IO dispatcher, then sets it on the badge on the main
 * dispatcher. The close, fill and start-voting buttons each dismiss the dialog; fill and vote
 * first pass the challenge id to the listener. The listener is only set by newInstance and lives
 * in a plain field rather than the bundle.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.views.FillButtonBadgeView
import com.welneria.app.util.AppCompatUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

@AndroidEntryPoint
class VotingJoinedDialog : Hilt_VotingJoinedDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    private var listener: OnJoinedDialogListener? = null

    /**
     * A missing arguments bundle or id yields 0, which is then passed to the repository and the
     * listener.
     */
    internal val challengeId: Long
        get() = arguments?.getLong(KEY_CHALLENGE_ID) ?: 0

    /**
     * A missing title becomes an empty string, so the content text is still formatted.
     */
    private val challengeTitle: String
        get() = arguments?.getString(KEY_CHALLENGE_TITLE).orEmpty()

    interface OnJoinedDialogListener {
        fun dismissed()
        fun onFillClicked(challengeId: Long)
        fun onVoteClicked(challengeId: Long)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_joined_challenge, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after any button callback, because each click handler calls the listener before
        // dismiss(), so the listener sees onFillClicked or onVoteClicked first, then dismissed.
        listener?.dismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.contentTextView).text =
            AppCompatUtils.fromHtml(getString(R.string.joined_challenge_content, challengeTitle))

        // Load the fill price off the main thread, then show it on the badge
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            // The price is requested for a single-id list; only Success updates the badge, and any
            // other result leaves it unchanged.
            when (val result = challengesRepository.getFillPriceForChallenges(listOf(challengeId))) {
                is Result.Success -> {
                    // View lookup and updates must happen on the main thread, so the result is
                    // switched back from the IO dispatcher here.
                    withContext(coroutinesDispatcherProvider.main) {
                        requireView().findViewById<FillButtonBadgeView>(R.id.buttonBadgeView)
                            .setFillAmount(result.value.second)
                    }
                }
            }

        }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.fillButton).setOnClickListener {
            listener?.onFillClicked(challengeId)
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.startVotingButton).setOnClickListener {
            listener?.onVoteClicked(challengeId)
            dismiss()
        }
    }

    companion object {

        private const val KEY_CHALLENGE_ID = "VotingJoinedDialog.Challenge_id"
        private const val KEY_CHALLENGE_TITLE = "VotingJoinedDialog.Challenge_title"

        fun newInstance(
            id: Long,
            title: String,
            listener: OnJoinedDialogListener
        ): VotingJoinedDialog {
            val dialog = VotingJoinedDialog()
            // Because the listener is not in the bundle, a dialog recreated by the system has a
            // null listener and the safe calls skip every callback.
            dialog.listener = listener
            val args = Bundle()
            args.putLong(KEY_CHALLENGE_ID, id)
            args.putString(KEY_CHALLENGE_TITLE, title)
            dialog.arguments = args
            return dialog
        }
    }
}

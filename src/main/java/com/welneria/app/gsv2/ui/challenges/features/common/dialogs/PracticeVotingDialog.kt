/*
 * Shows a reward dialog after a practice vote, playing a short animation and showing the
 * configured points as "X" followed by the number. The dialog cannot be cancelled, so the claim
 * button is the only way out. That button dismisses the dialog and then notifies the Listener
 * attached through getInstance.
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
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PracticeVotingDialog : Hilt_PracticeVotingDialog() {

    private var listener: Listener? = null

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    /**
     * With cancelable off, back press and outside touches leave the dialog open. The title is
     * removed and the window background is made transparent, so only the inflated layout draws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_practice_voting,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val animationView = requireView().findViewById<LottieAnimationView>(R.id.animationView)
        // The frame range is set before playAnimation, so playback stays within it from the first
        // frame.
        animationView.setMinAndMaxFrame(0, 44)
        animationView.playAnimation()

        // Dismisses first, then calls the listener; the call is skipped when the listener is null,
        // which happens unless the dialog came from getInstance.
        requireView().findViewById<AppCompatButton>(R.id.claimButton).setOnClickListener {
            dismiss()
            listener?.onClaimClicked()
        }

        // Reads the configuration directly on the main thread. For example, a
        // pointsAfterPracticeVote of 10 shows "X10".
        requireView().findViewById<AppCompatTextView>(R.id.pointsTextView).text =
            "X" + configurationRepository.getConfiguration().pointsAfterPracticeVote.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onClaimClicked()
    }

    companion object {
        /**
         * Creates the dialog with the listener that hears the claim click already attached.
         */
        fun getInstance(listener: Listener): PracticeVotingDialog {
            val practiceVotingDialog = PracticeVotingDialog()
            practiceVotingDialog.listener = listener
            return practiceVotingDialog
        }
    }
}

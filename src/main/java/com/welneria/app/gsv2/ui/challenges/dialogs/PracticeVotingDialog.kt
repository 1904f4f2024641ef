/*
 * Shows a reward popup after a practice vote, with a short animation, the configured points value
 * and a claim button. The dialog cannot be cancelled, so the claim button is its only way out; it
 * dismisses the dialog and then notifies the Listener passed to getInstance.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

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
import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PracticeVotingDialog : Hilt_PracticeVotingDialog() {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    interface Listener {
        fun onClaimClicked()
    }

    private var listener: Listener? = null

    companion object {
        fun getInstance(listener: Listener): PracticeVotingDialog {
            val practiceVotingDialog = PracticeVotingDialog()
            practiceVotingDialog.listener = listener
            return practiceVotingDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do not close the dialog, so the claim button is the
        // only exit.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature has to be requested before content is added, which is why this runs
            // on the newly created dialog; the transparent background lets the layout's own shape
            // show.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_practice_voting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animView = requireView().findViewById<LottieAnimationView>(R.id.animationView)
        animView.apply {
            // Playback is limited to frames 0 through 44 of the animation.
            setMinAndMaxFrame(0, 44)
            playAnimation()
        }
        requireView().findViewById<AppCompatButton>(R.id.claimButton).setOnClickListener {
            // If the dialog was built without getInstance, the listener is null and the click only
            // dismisses.
            dismiss()
            listener?.onClaimClicked()
        }
        val pointsAfterPracticeVote = configurationRepository.getConfiguration().pointsAfterPracticeVote
        // A configured value of 5, for example, is shown as "X5".
        requireView().findViewById<AppCompatTextView>(R.id.pointsTextView).text = "X" + pointsAfterPracticeVote
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

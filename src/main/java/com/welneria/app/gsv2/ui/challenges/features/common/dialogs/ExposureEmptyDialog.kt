/*
 * Reuses VotingJoinedDialog as it is, but hides its title and swaps its body text for the
 * exposure-empty message.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.welneria.app.R

class ExposureEmptyDialog : VotingJoinedDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so these changes override whatever the parent set on the
        // same views.
        requireView().findViewById<AppCompatTextView>(R.id.titleTextView).isVisible = false
        requireView().findViewById<AppCompatTextView>(R.id.contentTextView).text = getString(R.string.exposure_empty_content)
    }

    companion object {

        fun newInstance(
            challengeId: Long,
            listener: VotingJoinedDialog.OnJoinedDialogListener
        ): VotingJoinedDialog {
            val dialog = ExposureEmptyDialog().apply {
                this.listener = listener
            }
            // The key is spelled out here, so it has to stay equal to the key VotingJoinedDialog
            // reads the id under.
            dialog.arguments = bundleOf("VotingJoinedDialog.Challenge_id" to challengeId)
            return dialog
        }
    }
}

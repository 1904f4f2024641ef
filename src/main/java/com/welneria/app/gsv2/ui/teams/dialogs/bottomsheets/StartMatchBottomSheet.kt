/*
 * Asks the user to confirm starting a team match for one open challenge. initViews fills the
 * subtitle with the challenge title and loads its image. It then wires Start Match to pass the
 * challenge id to the listener and dismiss, and Cancel to dismiss without calling the listener.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.challenges.models.OpenChallenge

class StartMatchBottomSheet(private val listener: OnStartMatchBottomSheetListener, private val openChallenge: OpenChallenge) : BottomSheetDialogFragment() {

    private fun initViews(rootView: View?) {
        rootView?.run {
            val tvSubtitle: TextView = findViewById(R.id.tvSubtitle)
            // The challenge title is put in quotes on its own second line.
            tvSubtitle.text = "Your team's match will be\n\"${openChallenge.title}\"."

            val ivTeamsChallenge: ImageView = findViewById(R.id.ivTeamsChallengeContainer)
            ivTeamsChallenge.loadImage(openChallenge.imageUrl)

            val tvStartMatch: TextView = findViewById(R.id.tvStartMatch)
            tvStartMatch.setOnClickListener {
                // The listener is called first, then the sheet closes. Only the challenge id
                // leaves the sheet.
                listener.clickedStartMatch(openChallenge.id)
                this@StartMatchBottomSheet.dismiss()
            }

            val cancel: TextView = findViewById(R.id.tvCancel)
            cancel.setOnClickListener {
                this@StartMatchBottomSheet.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.teams_start_match_bottomsheet, container, false).apply {
            initViews(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the id of the challenge whose match the user chose to start.
     */
    interface OnStartMatchBottomSheetListener {
        fun clickedStartMatch(challengeId: Long)
    }
}

package com.welneria.app.gsv2.ui.voting.interfaces

import com.welneria.app.gsv2.models.voting.SubmitVotesResponse
import com.welneria.app.models.Exposure
import com.welneria.app.models.VotePhoto
import com.welneria.domain.features.challenges.models.Sponsor

/** The voting screen and the presenter that loads its photos and sends its votes. */
interface VotingContract {

    interface VotingView {
        fun setPresenter(presenter: Presenter)

        /** The photos on screen; the presenter reads and marks them in place. */
        fun getImagesList(): MutableList<VotePhoto>

        fun submitResponse(submitVotesResponse: SubmitVotesResponse)

        /** The votes sent from "done" did not go in. */
        fun submitFailed()

        fun updateNeedle(full: Boolean, exposure: Exposure?)

        fun unsubmitedVotes(): Boolean

        fun showSpeedVotingWarning()

        fun startThanksSnackbar()

        fun votingStartsInDialog(title: String, timeLeft: Long, sponsor: Sponsor?)

        fun dismissOfTopicReportOption(dismiss: Boolean)
    }

    interface Presenter {
        /** Fills the view's list with the session's photos (practice photos when asked), then calls onLoaded. */
        fun loadImages(challengeId: Long, practice: Boolean, onBoarding: Boolean, onLoaded: () -> Unit)

        /** A card's vote was toggled. */
        fun voteChanged()

        fun reportImage(imgId: String, reportIndx: Int)

        fun unsubmitedVotes(): Boolean

        fun getAmountOfVotedPhotos(): Int

        fun savePracticeVotes()

        fun sendVotes(showResult: Boolean)
    }
}

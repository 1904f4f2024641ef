package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.VotingJoinedDialog
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver
import com.welneria.domain.features.onboarding.models.OnBoarding

/**
 * ProcessOnBoardingDialogListener
 *
 * Listener of the joined-voting on-boarding dialog; on dismiss the current step
 * is marked as passed and the remaining steps are processed.
 */
class ProcessOnBoardingDialogListener(
    private val fragment: JoinedChallengesFragment,
    private val onBoarding: OnBoarding,
    private val onBoardings: List<OnBoarding>
) : VotingJoinedDialog.OnJoinedDialogListener {

    /**
     * Only this single challenge is filled.
     */
    override fun onFillClicked(challengeId: Long) {
        fragment.viewModel.fillChallenges(listOf(challengeId))
    }

    override fun onVoteClicked(challengeId: Long) {
        fragment.navigationResolver.startVoting(fragment.requireActivity(), challengeId)
    }

    /**
     * The head of onBoardings is taken to be this step; subList(1, size) drops it. One element
     * leaves an empty remainder, and an empty list throws.
     */
    override fun dismissed() {
        fragment.viewModel.onBoardingPassed(onBoarding)
        fragment.processOnBoarding(onBoardings.subList(1, onBoardings.size))
    }
}

/*
 * Drives a queue of on-boarding steps one at a time: each listener is built for the step at the
 * head of onBoardings, and once that step is passed it hands the rest of the list back to
 * fragment.processOnBoarding, which shows the next step. onBoardings must be non-empty with
 * onBoarding first, since subList(1, size) throws on an empty list.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.SuggestedPhotoRecyclerView
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.onboarding.models.OnBoarding
import app.onboarding.model.OnBoardingStep

/**
 * ProcessOnBoardingStepListener
 *
 * Listener of a single on-boarding step; passes the step and continues with the
 * remaining ones. The KEEP_FUN step also joins the suggested challenge shown at
 * adapter position 3.
 */
class ProcessOnBoardingStepListener(
    private val fragment: JoinedChallengesFragment,
    private val onBoarding: OnBoarding,
    private val onBoardings: List<OnBoarding>
) : OnBoardingProvider.Listener {

    override fun onOkCLicked() {
        fragment.viewModel.onBoardingPassed(onBoarding)
        // subList returns a view backed by onBoardings, not a copy, so the next listener works on
        // the same list shortened by one.
        fragment.processOnBoarding(onBoardings.subList(1, onBoardings.size))
        if (onBoarding.onBoardingStep == OnBoardingStep.KEEP_FUN) {
            fragment.view!!.findViewById<RecyclerView>(R.id.activeChallengesRecyclerView).apply {
                // as? yields null when position 3 is not laid out or holds another holder type,
                // and then no join happens.
                val activeHolder = findViewHolderForAdapterPosition(3) as? JoinedChallengesAdapter.SuggestedChallengeViewHolder
                if (activeHolder != null) {
                    // The join uses the photos picked in that row's suggested-photo list; a null
                    // challenge, adapter or listener skips it.
                    activeHolder.challenge?.let { challenge ->
                        fragment.completedAdapter?.listener?.onJoinClicked(challenge, activeHolder.itemView.findViewById<SuggestedPhotoRecyclerView>(R.id.suggestedPhotosRecyclerView).getChosenPhotos())
                    }
                }
            }
        }
    }

    override fun onDisplayed() {
        when (onBoarding.onBoardingStep) {
            // LOGIN_AWARD is passed as soon as it is displayed, without waiting for OK.
            OnBoardingStep.LOGIN_AWARD -> {
                fragment.viewModel.onBoardingPassed(onBoarding)
                fragment.processOnBoarding(onBoardings.subList(1, onBoardings.size))
            }
            else -> {}
        }
    }
}

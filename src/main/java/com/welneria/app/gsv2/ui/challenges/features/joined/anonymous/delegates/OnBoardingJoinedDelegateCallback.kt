/*
 * Lets a delegate borrow the host screen's views, view model and fragment on demand. It also lets
 * the delegate report back: that a section finished, with an optional challenge, or that the
 * prompt view or bottom bar should be hidden.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.delegates

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModel
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection

interface OnBoardingJoinedDelegateCallback {
    fun provideRecyclerView(): RecyclerView
    fun provideAnimationView(): LottieAnimationView
    fun provideViewModel(): AnonymousJoinedChallengesViewModel
    /**
     * The challenge is nullable, so a section can finish with no challenge tied to it.
     */
    fun onBoardingSectionFinished(section: OnBoardingSection, challenge: OpenChallenge?)
    fun provideFragment(): Fragment
    fun hidePromptView()
    fun hideBottomBar()
}

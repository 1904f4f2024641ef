/*
 * Gives the onboarding delegate the screen's list, view model, lifecycle, dialog tools and current
 * challenge, and is told when a section ends. The delegate calls these each time it needs a value
 * instead of keeping the results. provideRecyclerView is already called during construction.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings.delegates

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRankingsView
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsViewModel
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection

interface OnBoardingRankingsDelegateCallback {
    fun provideRecyclerView(): RecyclerView
    fun provideViewModel(): RankingsViewModel
    fun provideLifecycle(): Lifecycle
    fun provideContext(): Context
    fun provideFragmentManager(): FragmentManager
    fun provideOnBoardingProvider(): OnBoardingProvider
    fun provideChallengeRankingsView(): ChallengeRankingsView
    fun provideChallenge(): OpenChallenge
    /**
     * Called once OnBoardingProcess.getStep() returns null.
     */
    fun onBoardingSectionFinished(onBoardingSection: OnBoardingSection)
}

/*
 * The host screen implements this contract, giving the delegates their context, view model, views,
 * lifecycle and fragment manager. It also receives the finished onboarding section together with
 * the challenge to open next.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.delegates

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModel
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection

interface OnBoardingDiscoverDelegateCallback {

    fun provideContext(): Context

    fun provideViewModel(): AnonymousDiscoverChallengesViewModel

    fun provideFragmentManager(): FragmentManager

    fun provideRecyclerView(): NoScrollRecyclerView

    fun provideTooltipProvider(): OnBoardingProvider

    /**
     * Delegates compare this lifecycle's current state against the minimum before processing a
     * step.
     */
    fun provideLifecycle(): Lifecycle

    fun provideRefreshLayout(): SwipeRefreshLayout

    fun hideBottomBar()

    /**
     * The challenge is null when the discover list was empty.
     */
    fun onBoardingSectionFinished(
        onBoardingSection: OnBoardingSection,
        anonymousOpenChallenge: OpenChallenge?
    )

}

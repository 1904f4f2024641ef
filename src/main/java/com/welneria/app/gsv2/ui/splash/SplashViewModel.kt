/*
 * Defines the splash view model contract, covering analytics and sign-up or sign-out reporting,
 * loading start and end, and the onboarding and guest choices. The chosen screen is published as a
 * SplashState through splashStateLD for the view to observe.
 */
package com.welneria.app.gsv2.ui.splash

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingPage
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics.AnalyticsEvent

interface SplashViewModel {
    fun sendLoaderAnalytics(uiAction: String)
    fun sendOnBoardingAnalytics(uiName: String, uiAction: String)
    fun sendBrazeEvent(event: AnalyticsEvent)
    fun reportUserSignUp(memberId: String)
    fun reportUserSignOut(memberId: String)
    fun endLoading()
    fun startLoading()
    fun skipOnBoarding(context: Context)
    fun onBoardingPassed(
        context: Context,
        page: OnBoardingPage,
        section: OnBoardingSection
    )

    fun continueAsAGuest(context: Context)
    /**
     * Returns nothing, so the view observes the resulting screen through splashStateLD.
     */
    fun handleDeepLink(uri: Uri)
    val splashStateLD: LiveData<SplashState>
}

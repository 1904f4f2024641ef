/*
 * Contract for the splash screen's logic: implementers publish routing decisions through
 * splashStateLD as SplashState values, while the other methods take onboarding progress, skip or
 * guest choices, deep-link intents and analytics reports.
 */
package com.welneria.app.gsv2.ui.onboarding.splash

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingPage

interface SplashViewModel {
    val splashStateLD: LiveData<SplashState>
    fun observeUserState()
    fun onBoardingPassed(context: Context, page: OnBoardingPage)
    fun skipOnBoarding(context: Context)
    fun continueAsAGuest(context: Context)
    fun handleDeeplink(intent: Intent?): Boolean
    fun reportUserSignUp(whichPage: String)
    fun reportUserSignOut(whichPage: String)
    fun sendAnalytics(eventName: String, params: String)
}

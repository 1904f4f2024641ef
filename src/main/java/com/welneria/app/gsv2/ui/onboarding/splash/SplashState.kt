/*
 * Closed set of splash routing outcomes; only ShowMain carries data, an optional Intent defaulting
 * to null.
 */
package com.welneria.app.gsv2.ui.onboarding.splash

import android.content.Intent

sealed class SplashState {
    data class ShowMain(val data: Intent? = null) : SplashState()
    object ShowContinueOptions : SplashState()
    object ShowOnBoarding : SplashState()
    object ShowLogin: SplashState()
    object ShowSignUp: SplashState()
}

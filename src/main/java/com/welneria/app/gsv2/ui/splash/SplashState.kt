/*
 * Lists the screens the splash flow can route to. The objects carry no data, while the data
 * classes carry the onboarding section and success flag, the forgot-password dialog mode, or the
 * reset token.
 */
package com.welneria.app.gsv2.ui.splash

import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog
import com.welneria.domain.features.onboarding.models.OnBoardingSection

sealed class SplashState {
    object ShowMain : SplashState()
    object ShowContinueOptions : SplashState()
    data class ShowOnBoarding(
        val withSuccess: Boolean,
        val section: OnBoardingSection,
    ) : SplashState()

    object ShowLogin : SplashState()
    data class ShowForgotPassword(val state: ForgotPasswordDialog.UIMode) : SplashState()
    data class ShowResetPassword(val token: String) : SplashState()
}

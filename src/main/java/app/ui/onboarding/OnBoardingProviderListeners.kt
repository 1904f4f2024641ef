package app.ui.onboarding

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider

/**
 * No-op extension; no onboarding listener gets registered here.
 */
fun OnBoardingProvider.Listener.addOnBoardingListener() {}

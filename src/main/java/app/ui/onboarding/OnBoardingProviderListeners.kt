package app.ui.onboarding

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider

/**
 * No onboarding listener gets registered here; a displayed step needs no further bookkeeping.
 */
object OnBoardingProviderListeners {
    @JvmStatic
    fun addOnBoardingListener(listener: OnBoardingProvider.Listener) {}
}

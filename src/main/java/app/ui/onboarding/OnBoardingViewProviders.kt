package app.ui.onboarding

import android.view.View
import android.view.ViewGroup
import app.onboarding.model.OnBoardingStep
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider

/**
 * The views a provider gives when it has no highlight view and no scrollable parent.
 */
object OnBoardingViewProviders {
    /**
     * Always returns null, so callers must handle a missing view.
     */
    @JvmStatic
    fun findOnBoardingView(provider: OnBoardingViewProvider, onBoardingStep: OnBoardingStep): View? = null

    /**
     * Always null, whatever step is passed.
     */
    @JvmStatic
    fun findOnBoardingViewGroup(provider: OnBoardingViewProvider, onBoardingStep: OnBoardingStep): ViewGroup? = null
}

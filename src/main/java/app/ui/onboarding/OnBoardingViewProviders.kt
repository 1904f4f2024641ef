package app.ui.onboarding

import android.view.View
import android.view.ViewGroup
import app.onboarding.model.OnBoardingStep
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider

/**
 * Always returns null, so callers must handle a missing view.
 */
fun OnBoardingViewProvider.findOnBoardingView(onBoardingStep: OnBoardingStep): View? = null

/**
 * Always null, whatever step is passed.
 */
fun OnBoardingViewProvider.findOnBoardingViewGroup(onBoardingStep: OnBoardingStep): ViewGroup? = null

package com.welneria.app.gsv2.ui.onboarding

import android.view.View
import android.view.ViewGroup
import app.onboarding.model.OnBoardingStep

/**
 * Supplies the views an onboarding step points at; only the anchor is required.
 */
interface OnBoardingViewProvider {

    fun provideAnchorView(onBoardingStep: OnBoardingStep): View

    fun provideHighlightView(onBoardingStep: OnBoardingStep): View? = null

    /**
     * if you need to scroll anchor view needs to get visible.
     */
    fun provideScrollableParent(onBoardingStep: OnBoardingStep): ViewGroup? = null
}

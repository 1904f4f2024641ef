/*
 * A challenge view that also acts as an onboarding anchor provider, returning its R.id.button as
 * the anchor for the JOIN_CHALLENGE step. The constructors pass straight through to
 * AnonymousChallengeView.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import app.onboarding.model.OnBoardingStep

class FirstJoinChallengeView : AnonymousChallengeView, OnBoardingViewProvider {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only JOIN_CHALLENGE is supported; any other step throws IllegalStateException instead of
     * returning a fallback view.
     */
    override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
        return when (onBoardingStep) {
            OnBoardingStep.JOIN_CHALLENGE -> findViewById<AppCompatButton>(R.id.button)
            else -> throw IllegalStateException("Unsupported $onBoardingStep")
        }
    }
}

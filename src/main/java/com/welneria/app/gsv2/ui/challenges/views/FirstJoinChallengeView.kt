/*
 * An AnonymousChallengeView that also serves onboarding. It passes through its parent's highlight
 * view and, only for the JOIN_CHALLENGE step, gives its button with id R.id.button as the anchor.
 * Any other step throws IllegalStateException, so onboarding must only ask this view for that
 * step.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider

import app.core.onboarding.data.model.step.OnBoardingStep

class FirstJoinChallengeView : AnonymousChallengeView, OnBoardingViewProvider {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun provideHighlightView(onBoardingStep: OnBoardingStep): View? =
        super.provideHighlightView(onBoardingStep)

    override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
        return when (onBoardingStep) {
            OnBoardingStep.JOIN_CHALLENGE -> {
                // Looked up on each call rather than cached.
                findViewById<AppCompatButton>(R.id.button)
            }
            else -> throw IllegalStateException("Unsupported $onBoardingStep")
        }
    }

}

/*
 * A base for prompt banners that animate in and out and can hide themselves after a delay. show
 * delays its animation by showStartOffset, and the animation's start makes the view visible. When
 * it ends and autoClose is true, a hide animation is queued with a ten-second offset. Both the
 * manual and the automatic hide share one listener that sets the view GONE at the end. show and
 * hide return early when the view is already in the target state.
 */
package com.welneria.app.gsv2.ui.challenges.views.prompt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R

abstract class PromptView : ConstraintLayout {

    /**
     * When false, the prompt stays on screen until hide is called.
     */
    var autoClose = true
    /**
     * Delay in milliseconds, used as the show animation's start offset.
     */
    var showStartOffset = 1000L
    /**
     * The notification this prompt shows, so the same one is not shown twice.
     */
    var notification: com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification? = null

    private val showAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animation?) {
            if (autoClose) {
                val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.view_prompt_hide)
                // 10000 ms, so with autoClose the prompt lingers about ten seconds after it
                // finishes showing before the hide animation runs.
                hideAnimation.startOffset = 10000
                hideAnimation.setAnimationListener(hideAnimationListener)
                startAnimation(hideAnimation)
            }
        }

        override fun onAnimationStart(animation: Animation?) {
            visibility = View.VISIBLE
        }
    }

    private val hideAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            // GONE rather than INVISIBLE frees the layout space and lets a later show pass its
            // VISIBLE check.
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {
            // no-op
        }

        override fun onAnimationStart(animation: Animation?) {
            // no-op
        }
    }

    constructor(context: Context) : super(context)

    fun hide() {
        // Already gone, so skip replaying the hide animation on a repeat call.
        if (visibility == View.GONE) {
            return
        }

        val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.view_prompt_hide)
        hideAnimation.setAnimationListener(hideAnimationListener)
        startAnimation(hideAnimation)
    }

    fun show() {
        // A prompt still at a view's default VISIBLE state never animates in, so it must start
        // GONE or INVISIBLE for show to run.
        if (visibility == View.VISIBLE) {
            return
        }

        val showAnimation = AnimationUtils.loadAnimation(context, R.anim.view_prompt_show)
        showAnimation.startOffset = showStartOffset
        showAnimation.setAnimationListener(showAnimationListener)
        startAnimation(showAnimation)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}

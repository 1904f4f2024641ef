/*
 * Plays a full-screen Lottie animation over the screen. showAnimation blurs the view given to
 * setViewToBlur on Android 12 and later, shows the overlay, tells the listener and starts the
 * animation. When the animation ends, closeScreen removes the blur, hides the overlay and tells
 * the listener. setViewToBlur and setListener need to come before showAnimation, which reads both
 * at that point.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView

/**
 * onOpenScreen is called before the animation starts, and onCloseScreen after it ends and the
 * overlay is hidden.
 */
interface BattleStyledLottyBlurScreenCvListener {
    fun onOpenScreen()
    fun onCloseScreen()
}

/**
 * Full-screen overlay that blurs (dims below Android 12) a given view while a Lottie animation
 * plays once, then hides itself.
 */
class BattleStyledLottyBlurScreenCv(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val lottie = LottieAnimationView(context)
    private var viewToBlur: View? = null
    private var listener: BattleStyledLottyBlurScreenCvListener? = null

    init {
        // The translucent black background gives the dimming on every version, the only effect
        // below Android 12.
        setBackgroundColor(Color.parseColor("#99000000"))
        // Clickable, so the overlay takes touches instead of passing them to the views beneath it.
        isClickable = true
        addView(lottie, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = closeScreen()
        })
    }

    fun setViewToBlur(view: View) {
        viewToBlur = view
    }

    fun setListener(listener: BattleStyledLottyBlurScreenCvListener) {
        this.listener = listener
    }

    fun showAnimation(@RawRes lottieResourceId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            viewToBlur?.setRenderEffect(RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP))
        }
        visibility = VISIBLE
        listener?.onOpenScreen()
        lottie.setAnimation(lottieResourceId)
        lottie.playAnimation()
    }

    private fun closeScreen() {
        // Makes a repeated call a no-op once the overlay is already hidden.
        if (visibility != VISIBLE) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            viewToBlur?.setRenderEffect(null)
        }
        visibility = GONE
        listener?.onCloseScreen()
    }
}

package com.welneria.app.gsv2.ui.onboarding.views

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable

/** A looping animation over the gradient's colours: each frame shifts the colour order by one. */
class GradientAnimationDrawable(colors: IntArray, frameMillis: Int = 400) : AnimationDrawable() {
    init {
        for (shift in colors.indices) {
            val shifted = IntArray(colors.size) { colors[(it + shift) % colors.size] }
            addFrame(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shifted), frameMillis)
        }
        isOneShot = false
    }
}

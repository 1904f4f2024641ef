/*
 * Fills the given DisplayMetrics with the real display size, picking the display API by SDK level.
 */
package com.welneria.app.util.extensions

import android.os.Build
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment

fun Fragment.fillMetrics(metrics: DisplayMetrics) {
    if (Build.VERSION.SDK_INT >= 30) {
        // A detached fragment leaves metrics unchanged.
        context?.display?.getRealMetrics(metrics)
    } else {
        @Suppress("DEPRECATION")
        (activity?.windowManager?.defaultDisplay)?.getRealMetrics(metrics)
    }
}

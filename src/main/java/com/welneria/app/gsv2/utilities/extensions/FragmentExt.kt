/*
 * Helpers that run actions once the fragment's lifecycle reaches a state, and fill display metrics
 * with the full screen size.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.os.Build
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

fun Fragment.doOnCreate(action: () -> Unit) {
    // Suspends in the fragment's lifecycleScope until at least CREATED; the scope is cancelled
    // when the lifecycle is destroyed.
    lifecycleScope.launchWhenCreated { action() }
}

fun Fragment.doOnResume(action: () -> Unit) {
    lifecycleScope.launchWhenResumed { action() }
}

fun Fragment.doOnStart(action: () -> Unit) {
    lifecycleScope.launchWhenStarted { action() }
}


@Suppress("DEPRECATION")
fun Fragment.fillMetrics(metrics: DisplayMetrics) {
    // API 30+ reads the display from the context; older releases use the activity's window
    // manager. A detached fragment leaves metrics unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context?.display?.getRealMetrics(metrics)
    } else {
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
    }
}

package com.welneria.app.gsv2.utilities.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Starts the animation and suspends until it ends or is cancelled. Cancelling the coroutine
 * cancels the animation.
 */
suspend fun Animator.startAndWaitEndAnimation() = suspendCancellableCoroutine<Unit> { continuation ->
    continuation.invokeOnCancellation { cancel() }
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (continuation.isActive) continuation.resume(Unit)
        }
    })
    start()
}

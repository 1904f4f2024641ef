/*
 * Lifecycle observer that only logs each lifecycle event it receives through Timber at debug level
 * and changes no state.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import timber.log.Timber
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
class JoinedChallengesLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("onStateChanged: $event")
    }
}

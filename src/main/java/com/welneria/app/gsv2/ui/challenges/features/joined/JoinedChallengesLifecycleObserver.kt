package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import p.a.a

/**
 * Only logs each lifecycle event and changes no state.
 */
class JoinedChallengesLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        a.a("onStateChanged: $event")
    }
}

package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * suspendedPopup may be null; the listener is told only of a popup that is there.
 */
class SuspendedPhotoLambda(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge, private val suspendedPopup: Popup?) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        suspendedPopup?.let { adapter.listener.onSuspendedPhotoClicked(challenge, it) }
    }

}

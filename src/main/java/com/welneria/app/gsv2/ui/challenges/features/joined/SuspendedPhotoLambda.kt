package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * suspendedPopup may be null and is passed on unchanged; the listener must handle a missing popup.
 */
class SuspendedPhotoLambda(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge, private val suspendedPopup: Popup?) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        adapter.listener.onSuspendedPhotoClicked(challenge, suspendedPopup)
    }

}

/*
 * Acts as a view click handler that ignores the clicked view and reports a swap click for the
 * stored challenge to the adapter's listener.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import android.view.View
import com.welneria.domain.features.challenges.models.OpenChallenge
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MultiPhotosSwapLambda(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.listener.onSwapClicked(challenge)
    }
}

/*
 * Captures a challenge, a ranking entry and a warning popup, so that a later call with no
 * arguments can report a warned-photo click with all three to the adapter's listener.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WarnedPhotoLambda(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge, private val rankingEntry: RankingEntry, private val warningPopup: Popup) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        adapter.listener.onWarnedPhotoClicked(challenge, rankingEntry, warningPopup)
    }
}

/*
 * Turns a tapped ranking entry into a photo click for the stored challenge, reaching the same
 * listener method that PhotosListener.onPhotoClicked uses.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class RankingEntryClickLambda(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge): Lambda<Unit>(1), Function1<RankingEntry, Unit> {
    override fun invoke(rankingEntry: RankingEntry) {
        adapter.listener.onPhotoClicked(challenge, rankingEntry)
    }

}

/*
 * Boosts a photo in the challenge using the first ranking entry of a result the caller passes as a
 * non-empty Success.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import app.result.Result
import com.welneria.domain.features.challenges.models.RankingEntry

fun JoinedChallengesFragment.boostPhotoFromResult(challengeId: Long, result: Result<List<RankingEntry>>) {
    viewModel.boostPhoto(challengeId, (result as Result.Success).data.first())
}

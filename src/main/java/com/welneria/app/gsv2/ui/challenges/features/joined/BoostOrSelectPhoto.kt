package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * Speed-type challenges go straight to `boostPhoto`, anything else opens the
 * select-boost-photo dialog.
 */
fun JoinedChallengesFragment.boostOrSelectPhoto(
    challenge: OpenChallenge,
    challengeId: Long
) {
    // Speed challenges skip photo selection; challengeId is passed as given and is not checked
    // against challenge.id.
    if (challenge.type == ChallengeType.Speed) {
        boostPhoto(challengeId)
    } else {
        showSelectBoostPhotoDialog(challengeId)
    }
}

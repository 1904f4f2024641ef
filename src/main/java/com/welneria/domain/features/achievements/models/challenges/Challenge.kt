package com.welneria.domain.features.achievements.models.challenges

import com.welneria.app.types.ChallengeStatus

/**
 * A challenge as listed in the achievements screens; image is null when the challenge has none.
 */
data class Challenge(
    val title: String,
    val url: String,
    val id: Long,
    val status: ChallengeStatus,
    val image: Image?
)

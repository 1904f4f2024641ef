package com.welneria.domain.features.achievements.models.challenges

/**
 * A challenge of an achievement level with the photo shown as its cover.
 */
data class ChallengeItem(
    val challenge: Challenge,
    val topImage: Image
)

/*
 * Converts challenge media between layers. Type and item order pass through unchanged, and the
 * nested media data is converted with its own mappers; a null nested value stays null.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ChallengeMediaResponse
import com.welneria.domain.features.challenges.models.ChallengeMedia

fun ChallengeMedia.toData() = ChallengeMediaResponse(
        type = this.type,
        challengeMediaData = this.challengeMediaData?.toData(),
        itemOrder = this.itemOrder
)


/**
 * Uses the same three fields as toData, so the two functions stay inverses of each other.
 */
fun ChallengeMediaResponse.toDomain() = ChallengeMedia(
        type = this.type,
        challengeMediaData = this.challengeMediaData?.toDomain(),
        itemOrder = this.itemOrder
)

/*
 * Copies the id and member id between the data and domain media-data types, with one constructor
 * call each way and no checks or defaults.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ChallengeMediaDataResponse
import com.welneria.domain.features.challenges.models.ChallengeMediaData

fun ChallengeMediaData.toData() = ChallengeMediaDataResponse(
        id = this.id,
        memberId = this.memberId
)

fun ChallengeMediaDataResponse.toDomain() = ChallengeMediaData(
        id = this.id,
        memberId = this.memberId
)

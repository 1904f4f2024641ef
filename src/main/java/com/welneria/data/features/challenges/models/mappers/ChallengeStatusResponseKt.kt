/*
 * Maps each challenge status one-to-one between the app-level enum and the response enum, NONE
 * included.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ChallengeStatusResponse
import com.welneria.app.types.ChallengeStatus

fun ChallengeStatus.toData() = when (this) {
    ChallengeStatus.ACTIVE -> ChallengeStatusResponse.ACTIVE
    ChallengeStatus.CLOSED -> ChallengeStatusResponse.CLOSED
    ChallengeStatus.UPCOMING -> ChallengeStatusResponse.UPCOMING
    ChallengeStatus.NONE -> ChallengeStatusResponse.NONE
}

fun ChallengeStatusResponse.toDomain() = when (this) {
    ChallengeStatusResponse.ACTIVE -> ChallengeStatus.ACTIVE
    ChallengeStatusResponse.CLOSED -> ChallengeStatus.CLOSED
    ChallengeStatusResponse.UPCOMING -> ChallengeStatus.UPCOMING
    ChallengeStatusResponse.NONE -> ChallengeStatus.NONE
}

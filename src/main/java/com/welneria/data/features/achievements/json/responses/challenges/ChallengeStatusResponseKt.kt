/*
 * Maps each response status to the ChallengeStatus constant of the same name.
 */
@file:JvmName("ChallengeStatusResponseKt")

package com.welneria.data.features.achievements.json.responses.challenges

import com.welneria.app.types.ChallengeStatus

fun ChallengeStatusResponse.toDomain(): ChallengeStatus {
    // Exhaustive when without else: a new response constant won't compile until it gets a branch
    // here.
    return when (this) {
        ChallengeStatusResponse.ACTIVE -> ChallengeStatus.ACTIVE
        ChallengeStatusResponse.CLOSED -> ChallengeStatus.CLOSED
        ChallengeStatusResponse.UPCOMING -> ChallengeStatus.UPCOMING
        ChallengeStatusResponse.NONE -> ChallengeStatus.NONE
    }
}

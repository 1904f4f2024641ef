/*
 * Maps each challenge type one-to-one between the domain enum and the data enum, in both
 * directions, by matching constant names.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ChallengeTypeResponse
import com.welneria.domain.features.challenges.models.ChallengeType

/**
 * The when has no else branch, so a constant added to either enum makes its function fail to
 * compile until it is mapped.
 */
fun ChallengeType.toData() = when (this) {
    ChallengeType.Practice -> ChallengeTypeResponse.Practice
    ChallengeType.Speed -> ChallengeTypeResponse.Speed
    ChallengeType.Exhibition -> ChallengeTypeResponse.Exhibition
    ChallengeType.Default -> ChallengeTypeResponse.Default
    ChallengeType.Battle -> ChallengeTypeResponse.Battle
}


/**
 * Default maps to Default like every other constant; it is not a fallback for unknown values.
 */
fun ChallengeTypeResponse.toDomain() = when (this) {
    ChallengeTypeResponse.Practice -> ChallengeType.Practice
    ChallengeTypeResponse.Speed -> ChallengeType.Speed
    ChallengeTypeResponse.Exhibition -> ChallengeType.Exhibition
    ChallengeTypeResponse.Default -> ChallengeType.Default
    ChallengeTypeResponse.Battle -> ChallengeType.Battle
}

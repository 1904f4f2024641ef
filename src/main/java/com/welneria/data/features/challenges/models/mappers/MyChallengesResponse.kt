/*
 * Converts the challenge lists between the domain model and the data response in both directions,
 * mapping each of the three lists element by element and keeping any null list null.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.MyChallengesResponse
import com.welneria.domain.features.challenges.models.MyChallenges

fun MyChallenges.toData() = MyChallengesResponse(
    challenges = challenges?.map { it.toData() },
    suggested = suggested?.map { it.toData() },
    closing = closing?.map { it.toData() }
)

fun MyChallengesResponse.toDomain() = MyChallenges(
    challenges = challenges?.map { it.toDomain() },
    suggested = suggested?.map { it.toDomain() },
    closing = closing?.map { it.toDomain() }
)

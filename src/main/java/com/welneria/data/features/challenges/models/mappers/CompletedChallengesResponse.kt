/*
 * Converts the network response for completed challenges into its domain model, mapping each
 * completed entry with its own mapper.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.CompletedChallengesResponse
import com.welneria.domain.features.challenges.models.CompletedChallenges

/**
 * A null completed list stays null rather than becoming an empty list.
 */
fun CompletedChallengesResponse.toDomain(): CompletedChallenges {
    return CompletedChallenges(
        isNew = isNew,
        completed = completed?.map { it.toDomain() }
    )
}

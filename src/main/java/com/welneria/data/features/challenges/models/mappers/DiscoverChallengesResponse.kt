/*
 * Builds the domain view of discoverable challenges from the response by mapping its open and
 * upcoming lists.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.DiscoverChallengesResponse
import com.welneria.domain.features.challenges.models.DiscoverChallenges

/**
 * Each list is mapped separately, and a null open or upcoming list stays null in the result.
 */
fun DiscoverChallengesResponse.toDomain(): DiscoverChallenges {
    return DiscoverChallenges(
        open = open?.map { it.toDomain() },
        upcoming = upcoming?.map { it.toDomain() }
    )
}

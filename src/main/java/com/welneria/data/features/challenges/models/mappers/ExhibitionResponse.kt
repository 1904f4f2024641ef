/*
 * Converts exhibition data in both directions, copying the joined flag and delegating the state to
 * the exhibition state mappers.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ExhibitionResponse
import com.welneria.domain.features.challenges.models.Exhibition

/**
 * The state is converted without a null check, so this mapping needs a non-null state.
 */
fun Exhibition.toData(): ExhibitionResponse {
    return ExhibitionResponse(
        joined = joined,
        state = state.toData()
    )
}
fun ExhibitionResponse.toDomain(): Exhibition {
    return Exhibition(
        joined = joined,
        state = state.toDomain()
    )
}

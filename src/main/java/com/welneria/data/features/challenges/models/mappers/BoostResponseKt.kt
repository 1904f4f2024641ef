/*
 * Converts boost data between layers and turns a missing timeout into zero on the way in.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.common.models.toData
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.challenges.models.BoostResponse
import com.welneria.domain.common.models.remote.Boost

/**
 * A null timeout becomes 0L, so after a round trip a missing timeout comes back as 0.
 */
fun BoostResponse.toDomain() = Boost(
        state = this.state.toDomain(),
        timeout = this.timeout ?: 0L
)

fun Boost.toData() = BoostResponse(
        state = this.state.toData(),
        timeout = this.timeout
)

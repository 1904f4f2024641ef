/*
 * Maps BoostResponse to Boost, defaulting a null state to NONE and timeout to 0.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Boost

import app.auth.model.ItemStatus

fun BoostResponse.toDomain(): Boost =
    Boost(
        state?.toDomain() ?: ItemStatus.NONE,
        timeOut ?: 0L
    )

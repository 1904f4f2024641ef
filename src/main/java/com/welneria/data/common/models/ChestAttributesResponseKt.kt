/*
 * Copies the five attribute fields one-to-one between data and domain models, passing them
 * positionally, so constructor parameter order must match.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.ChestAttributes

fun ChestAttributes.toData(): ChestAttributesResponse =
    ChestAttributesResponse(
        chestId,
        name,
        type,
        imgUrl,
        animation
    )

fun ChestAttributesResponse.toDomain(): ChestAttributes =
    ChestAttributes(
        chestId,
        name,
        type,
        imgUrl,
        animation
    )

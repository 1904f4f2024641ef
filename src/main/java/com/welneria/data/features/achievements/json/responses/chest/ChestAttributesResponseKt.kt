/*
 * Maps parsed chest attributes onto the domain ChestAttributes model.
 */
@file:JvmName("ChestAttributesResponseKt")

package com.welneria.data.features.achievements.json.responses.chest

import com.welneria.domain.common.models.remote.ChestAttributes

/**
 * Arguments are positional, so their order must match the ChestAttributes constructor.
 */
fun ChestAttributesResponse.toDomain() = ChestAttributes(
    chestId,
    name,
    type,
    imgUrl,
    animation
)

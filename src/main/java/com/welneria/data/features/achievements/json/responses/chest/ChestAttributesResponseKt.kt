@file:JvmName("ChestAttributesResponseKt")

package com.welneria.data.features.achievements.json.responses.chest

import app.core.domain.features.achievements.models.chest.ChestAttributes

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

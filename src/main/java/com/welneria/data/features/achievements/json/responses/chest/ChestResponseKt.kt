/*
 * Maps a chest response to the domain Chest by mapping both nested parts.
 */
@file:JvmName("ChestResponseKt")

package com.welneria.data.features.achievements.json.responses.chest

import com.welneria.domain.common.models.remote.Chest

fun ChestResponse.toDomain() = Chest(
    chestAttributes.toDomain(), memberChest.toDomain()
)

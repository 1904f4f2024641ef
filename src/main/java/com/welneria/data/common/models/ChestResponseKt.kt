package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Chest

fun Chest.toData(): ChestResponse =
    ChestResponse(
        chestAttributes.toData(),
        memberChest.toData()
    )

/**
 * Missing parts become all-null objects, so Chest always gets both.
 */
fun ChestResponse.toDomain(): Chest =
    Chest(
        chestAttributes?.toDomain() ?: ChestAttributesResponse().toDomain(),
        memberChest?.toDomain() ?: MemberChestResponse().toDomain()
    )

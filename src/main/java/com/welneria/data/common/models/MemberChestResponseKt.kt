/*
 * Derives a chest's claim state from a response and converts between the response and the domain
 * MemberChest.
 */
@file:JvmName("MemberChestResponseKt")

package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.MemberChest

/**
 * A missing chestId counts as 0, so both this check and canClaim need a positive id; a null
 * isClaimed matches neither.
 */
fun MemberChestResponse.alreadyClaimed(): Boolean =
    (chestId ?: 0) > 0 && isClaimed == true

fun MemberChestResponse.canClaim(): Boolean =
    (chestId ?: 0) > 0 && isClaimed == false

/**
 * Only exactly -1 marks a chest as not eligible; null or 0 do not.
 */
fun MemberChestResponse.isNotEligible(): Boolean =
    chestId == -1


fun MemberChest.toData() = MemberChestResponse(
    memberId = memberId,
    challengeId = challengeId,
    chestId = chestId,
    entityId = entityId,
    type = type,
    isClaimed = claimed
)

/**
 * Nulls become "", 0 or false, so mapping back through toData gives those values instead of null.
 */
fun MemberChestResponse.toDomain() = MemberChest(
    memberId = memberId ?: "",
    challengeId = challengeId ?: 0,
    chestId = chestId ?: 0,
    entityId = entityId ?: 0,
    type = type ?: "",
    claimed = isClaimed ?: false
)

@file:JvmName("MemberChestResponseKt")

package com.welneria.data.features.achievements.json.responses.chest

import com.welneria.domain.common.models.remote.MemberChest

/**
 * Only positive chest ids count; 0 or -1 makes both canClaim and alreadyClaimed false.
 */
fun MemberChestResponse.canClaim() = chestId > 0 && !isClaimed

fun MemberChestResponse.alreadyClaimed() = chestId > 0 && isClaimed

// A chest id of -1 marks a member without a chest for this entity
fun MemberChestResponse.isNotEligible() = chestId == -1

fun MemberChestResponse.toDomain() = MemberChest(
    memberId,
    challengeId,
    chestId,
    entityId,
    type,
    isClaimed
)

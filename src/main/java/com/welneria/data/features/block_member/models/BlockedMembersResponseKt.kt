package com.welneria.data.features.block_member.models

import app.members.blocked.BlockedMembers
import com.welneria.data.common.models.toDomain

fun BlockedMembersResponse.toDomain() : BlockedMembers {
    // Order and count are preserved; an empty list maps to an empty domain list.
    return BlockedMembers(blockedMembers = blockedMembers.map {  it.toDomain()} )
}

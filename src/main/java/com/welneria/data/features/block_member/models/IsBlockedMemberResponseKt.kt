/*
 * Converts the is-blocked reply into domain IsBlockedMember, passing the flag unchanged.
 */
package com.welneria.data.features.block_member.models

import app.members.blocked.IsBlockedMember

fun IsBlockedMemberResponse.toDomain() : IsBlockedMember {
    return IsBlockedMember(blocked)
}

/*
 * Holds the list of members that are reported as blocked.
 */
package app.members.blocked

import com.welneria.domain.common.models.remote.Member

data class BlockedMembers(
    val blockedMembers: List<Member>
)

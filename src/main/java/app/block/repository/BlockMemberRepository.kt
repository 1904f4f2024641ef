/*
 * Declares suspending operations to block members, page through blocked members by start and
 * limit, unblock a list of ids and check one id, each returning a Result.
 */
package app.block.repository

import app.members.blocked.BlockedMembers
import app.members.blocked.IsBlockedMember
import app.result.Result

interface BlockMemberRepository {
    suspend fun blockMember(memberId: String): Result<Unit>

    suspend fun getBlockedMembers(
        start: Int,
        limit: Int,
    ): Result<BlockedMembers>

    suspend fun unBlockMembers(memberIds: List<String>): Result<Unit>

    suspend fun isBlockedMember(memberId: String): Result<IsBlockedMember>
}

package app.block.repository

import app.members.blocked.BlockedMembers
import app.members.blocked.IsBlockedMember
import app.result.Result

interface BlockMemberRepository {
    suspend fun removeBlockMember(blockId: String): Result<Unit>

    /**
     * Result wraps a nullable value, so success may still carry no blocked members.
     */
    suspend fun getBlockMembers(
        page: Int,
        limit: Int,
    ): Result<BlockedMembers?>

    suspend fun removeBlockMembers(blockedId: List<String>): Result<Unit>

    suspend fun getBlockMember(blockId: String): Result<IsBlockedMember?>
}

/*
 * Fulfils BlockMemberRepository by passing every call straight to the injected
 * BlockMemberRemoteDataSource, with no caching, mapping or error handling of its own, so each
 * Result comes back exactly as the remote source produced it.
 */
package app.board.repository

import app.members.blocked.BlockedMembers
import app.members.blocked.IsBlockedMember
import app.block.repository.BlockMemberRepository
import app.blockmember.remote.BlockMemberRemoteDataSource
import app.result.Result
import javax.inject.Inject

class BoardRepositoryImpl @Inject constructor(
    private val remoteDataSource: BlockMemberRemoteDataSource
) : BlockMemberRepository {
    override suspend fun blockMember(leagueDate: String): Result<Unit> =
        remoteDataSource.postBlockMember(leagueDate)

    override suspend fun getBlockedMembers(level: Int, battleType: Int): Result<BlockedMembers> =
        remoteDataSource.getBlockedMembers(level, battleType)

    /**
     * The whole id list goes through in one call; an empty list is forwarded as is.
     */
    override suspend fun unBlockMembers(eventIds: List<String>): Result<Unit> =
        remoteDataSource.postUnBlockMembers(eventIds)

    override suspend fun isBlockedMember(leagueDate: String): Result<IsBlockedMember> =
        remoteDataSource.getIsBlockedMember(leagueDate)
}

package app.blockmember.remote

import app.members.blocked.BlockedMembers
import app.members.blocked.IsBlockedMember
import app.data.source.BaseRemoteDataSource
import app.result.Result
import com.welneria.data.features.block_member.models.toDomain
import javax.inject.Inject

class BlockMemberRemoteDataSource @Inject constructor(
    private val api: BlockMemberApi)
    : BaseRemoteDataSource() {

    suspend fun postBlockMember(memberId: String): Result<Unit> {
        val response = safeApiCall { api.postBlockMember(memberId) }
        // Mapping errors are reported as a failure result
        return try {
            when (response) {
                is Result.Success -> {
                    // The response body is ignored here, so success means only that safeApiCall
                    // returned Success.
                    Result.Success(Unit)
                }
                is Result.Failure -> {
                    response
                }
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getBlockedMembers(start: Int, limit: Int): Result<BlockedMembers> {
        val response = safeApiCall { api.getBlockedMembers(start, limit) }
        return try {
            when (response) {
                is Result.Success -> {
                    val result = response.data.toDomain()
                    Result.Success(result)
                }
                is Result.Failure -> {
                    // The Failure from safeApiCall is returned as-is, so its original error is
                    // kept.
                    response
                }
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Sends every given id in one request and, like postBlockMember, discards the response body on
     * success.
     */
    suspend fun postUnBlockMembers(memberIds: List<String>): Result<Unit> {
        val response = safeApiCall { api.postUnBlockMembers(memberIds) }
        return try {
            when (response) {
                is Result.Success -> {
                    Result.Success(Unit)
                }
                is Result.Failure -> {
                    response
                }
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getIsBlockedMember(memberId: String): Result<IsBlockedMember> {
        val response = safeApiCall { api.getIsBlockedMember(memberId) }
        return try {
            when (response) {
                is Result.Success -> {
                    // This uses the same mapping as getBlockedMembers: the body is converted
                    // inside the try, so a conversion error yields Result.Failure.
                    val result = response.data.toDomain()
                    Result.Success(result)
                }
                is Result.Failure -> {
                    response
                }
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }


}

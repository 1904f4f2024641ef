package app.core.data.features.achievements.datasource

import app.result.Result
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.errors.HttpException
import features.achievements.api.AchievementsApi
import retrofit2.Response
import java.io.IOException
import javax.inject.Inject

/**
 * Calls AchievementsApi; a failed call, an HTTP error or an answer the server marks unsuccessful
 * becomes Result.Failure.
 */
class AchievementsDataSourceImpl @Inject constructor(
    private val api: AchievementsApi
) : AchievementsDataSource {

    override suspend fun getLatestAchievements() = call { api.getLatestAchievements() }

    override suspend fun getAchievementCategories(memberId: String) =
        call { api.getAchievementCategories(memberId) }

    override suspend fun getChallengesHistory(memberId: String, start: Int, limit: Int) =
        call { api.getChallengesHistory(memberId, start, limit) }

    override suspend fun getChallengesByAchievement(memberId: String, uniqueKey: String, start: Int, limit: Int) =
        call { api.getChallengesByAchievement(memberId, uniqueKey, start, limit) }

    private suspend fun <T : BaseResponse> call(request: suspend () -> Response<T>): Result<T> {
        return try {
            val response = request()
            val body = response.body()
            when {
                !response.isSuccessful || body == null ->
                    Result.Failure(IOException("${response.code()} ${response.message()}"))
                body.isSuccess -> Result.Success(body)
                else -> Result.Failure(HttpException(body.error, body.message ?: "Unknown error."))
            }
        } catch (e: Exception) {
            Result.Failure(IOException("Cannot load achievements", e))
        }
    }
}

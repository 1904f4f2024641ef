/*
 * Implements the learn remote calls on LearnApi, running each request through the inherited
 * safeApiCall to get a Result. The feed passes through unchanged, while addView drops the
 * BaseResponse payload.
 */
package app.learn.datasource

import app.data.source.BaseRemoteDataSource
import app.learn.api.LearnApi
import app.result.Result
import com.welneria.data.features.learn.models.VideosResponse
import javax.inject.Inject

class LearnRemoteDataSourceImpl @Inject constructor(
    private val api: LearnApi
) : BaseRemoteDataSource(), LearnRemoteDataSource {

    override suspend fun getVideos(): Result<VideosResponse> =
        safeApiCall { api.getVideoFeed() }

    override suspend fun addView(videoId: String): Result<Unit> {
        // On success only the payload is replaced by Unit, and an Error result is returned as the
        // same object.
        val result = safeApiCall { api.addView(videoId) }
        // A failure while mapping the response is reported as an error result
        return try {
            when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}

/*
 * Defines the remote video calls: one fetches the feed response and one records a view, dropping
 * its body.
 */
package app.learn.datasource

import com.welneria.data.features.learn.models.VideosResponse
import app.result.Result

interface LearnRemoteDataSource {

    suspend fun getVideos(): Result<VideosResponse>

    suspend fun addView(videoId: String): Result<Unit>
}

package app.learn.repository

import app.result.Result
import com.welneria.domain.features.learn.models.remote.Video

/** The Learn feed: the playlist of videos, and a view of one video sent to the server. */
interface LearnRepository {

    suspend fun addView(videoId: String): Result<Unit>

    suspend fun getPlaylist(): Result<List<Video>>
}

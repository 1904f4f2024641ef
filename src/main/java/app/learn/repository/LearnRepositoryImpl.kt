/*
 * Implements the learn repository over LearnRemoteDataSource and returns domain results. addView
 * forwards the outcome of recording a view, and getPlaylist maps each feed item into a Video.
 */
package app.learn.repository

import app.learn.datasource.LearnRemoteDataSource
import app.learn.mapper.VideoMapper
import app.result.Result
import com.welneria.domain.features.learn.models.remote.Video
import javax.inject.Inject

class LearnRepositoryImpl @Inject constructor(
    private val dataSource: LearnRemoteDataSource,
) : LearnRepository {

    /**
     * A Success becomes Success(Unit), and an Error from the data source is returned unchanged.
     */
    override suspend fun addView(videoId: String): Result<Unit> {
        val result = dataSource.addView(videoId)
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

    override suspend fun getPlaylist(): Result<List<Video>> {
        val result = dataSource.getVideos()
        // If VideoMapper throws while mapping any item, the whole playlist becomes a Result.Error,
        // so a partial list is never returned.
        return try {
            when (result) {
                is Result.Success -> Result.Success(
                    result.data.items.map {
                        VideoMapper.toVideo(it)
                    })
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}

/*
 * Converts a feed item from the data layer into the domain Video, copying the id, url, labels and
 * description and building its Publisher.
 */
package app.learn.mapper

import com.welneria.data.features.learn.models.VideoResponse
import com.welneria.domain.features.learn.models.remote.Publisher
import com.welneria.domain.features.learn.models.remote.Video

object VideoMapper {
    fun toVideo(response: VideoResponse): Video = Video(
        videoId = response.id,
        url = response.url,
        publisher = Publisher(
            publisherId = response.publisher.id,
            publisherName = response.publisher.name.orEmpty(),
            avatar = response.publisher.avatar.orEmpty(),
            userName = response.publisher.userName.orEmpty()
        ),
        labels = response.labels,
        description = response.description
    )

}

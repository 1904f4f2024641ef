/*
 * Declares Retrofit suspend endpoints for the video feed and for recording a video view, both as
 * POSTs that return raw Responses.
 */
package app.learn.api

import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.learn.models.VideosResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LearnApi {

    @POST("/rest_mobile/get_video_feed")
    suspend fun getVideoFeed(): Response<VideosResponse>

    /**
     * The videoId is sent as the form field video_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/add_view")
    suspend fun addView(@Field("video_id") videoId: String): Response<BaseResponse>
}

/*
 * Gson model of one page of videos that extends the shared BaseResponse.
 */
package com.welneria.data.features.learn.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * has_next_page and end_cursor are read from snake_case keys, and end_cursor keeps that name as
 * its property.
 */
@Keep
data class VideosResponse(
    val items: List<VideoResponse>,
    @SerializedName("has_next_page")
    val hasNextPage: Boolean,
    @SerializedName("end_cursor")
    val end_cursor: String
): BaseResponse()

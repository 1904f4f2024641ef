/*
 * Gson model of one video, with every field declared non-nullable.
 */
package com.welneria.data.features.learn.models

import androidx.annotation.Keep

@Keep
data class VideoResponse(
    val id: String,
    val url: String,
    val publisher: PublisherResponse,
    val labels: List<String>,
    val description: String
)

/*
 * Gson model reading the JSON "items" array into ranking entries; same shape as
 * SubmittedPhotosResponse, extending BaseResponse.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.RankingEntryResponse

data class TopPhotosResponse2 (
    @SerializedName("items")
    val items: List<RankingEntryResponse>
) : BaseResponse()

/*
 * Gson model for a response whose JSON "items" array becomes ranking entries; it extends
 * BaseResponse.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.RankingEntryResponse

data class SubmittedPhotosResponse (
    @SerializedName("items")
    val items: List<RankingEntryResponse>
) : BaseResponse()

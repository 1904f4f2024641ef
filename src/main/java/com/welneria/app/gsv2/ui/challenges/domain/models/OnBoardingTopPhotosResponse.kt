/*
 * Gson response model extending BaseResponse: the JSON field rank_page_number maps to pageCount
 * and items maps to a list of RankingEntryResponse.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.RankingEntryResponse

data class OnBoardingTopPhotosResponse(
    @field:SerializedName("rank_page_number")
    val pageCount: Int,
    @field:SerializedName("items")
    val items: List<RankingEntryResponse>
) : BaseResponse()

/*
 * Gson response model extending BaseResponse; its items JSON array is read straight into
 * RankingEntry objects.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.challenges.models.RankingEntry

data class RandomPhotosResponse(
    @field:SerializedName("items")
    val items: List<RankingEntry>
) : BaseResponse()

package com.welneria.data.features.photos.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.RankingEntryResponse

/** One page of a challenge's top photos, trending photos or top picks, and which filter is selected. */
data class TopPhotoResponse(
    @SerializedName("items") val items: List<RankingEntryResponse> = emptyList(),
    @SerializedName("selected_status") val selectedStatus: Int = 0
) : BaseResponse()

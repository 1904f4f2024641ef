package com.welneria.data.features.photos.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.OpenChallengeResponse
import com.welneria.data.features.challenges.models.RankingResponse

/** One page of a challenge's top photographers; the first page also carries the challenge and its level counts. */
data class TopPhotographerResponse(
    @SerializedName("init") val init: Init? = null,
    @SerializedName("items") val items: List<RankingResponse> = emptyList(),
    @SerializedName("start_index") val startIndex: String? = null
) : BaseResponse() {

    data class Init(
        @SerializedName("levels_count") val levelsCount: IntArray,
        @SerializedName("challenge") val challenge: OpenChallengeResponse
    )
}

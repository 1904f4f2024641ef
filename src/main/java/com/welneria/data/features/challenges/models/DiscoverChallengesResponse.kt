/*
 * Groups active and upcoming challenges from JSON into two nullable lists of OpenChallengeResponse
 * and extends BaseResponse. As a plain class it gets no generated equals or copy.
 */
package com.welneria.data.features.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

class DiscoverChallengesResponse(
    @SerializedName("active_challenges")
    val open: List<OpenChallengeResponse>?,
    @SerializedName("upcoming_challenges")
    val upcoming: List<OpenChallengeResponse>?
) : BaseResponse()

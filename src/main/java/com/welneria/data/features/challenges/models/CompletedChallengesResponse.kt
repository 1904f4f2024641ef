/*
 * Pairs an is_new flag with the list of completed challenges, which can be null when the key is
 * missing, and extends BaseResponse.
 */
package com.welneria.data.features.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class CompletedChallengesResponse(
    @SerializedName("is_new")
    val isNew: Boolean,
    @SerializedName("completed_challenges")
    val completed: List<OpenChallengeResponse>?
) : BaseResponse()

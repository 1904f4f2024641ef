/*
 * Carries three challenge lists from one response: the user's own, the suggested ones and the
 * closing ones. Any of them is null when its JSON key is absent, so callers must check for null.
 */
package com.welneria.data.features.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class MyChallengesResponse(
        @SerializedName("challenges") val challenges: List<OpenChallengeResponse>?,
        @SerializedName("suggested_challenges") val suggested: List<OpenChallengeResponse>?,
        @SerializedName("closing_challenges") val closing: List<OpenChallengeResponse>?) : BaseResponse()

/*
 * Gson reads the JSON field "challenge" into challenge; the rest of the response comes from
 * BaseResponse.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.OpenChallenge
import com.welneria.data.common.models.BaseResponse

data class OnBoardingSuggestedChallengeResponse(
    @SerializedName("challenge") val challenge: OpenChallenge
) : BaseResponse()

/*
 * Gson-mapped response that reads the "challenge" JSON field into an OpenChallengeResponse,
 * alongside whatever BaseResponse carries.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.OpenChallengeResponse

data class OnBoardingSuggestedChallengeResponse(
    @SerializedName("challenge")
    val challenge: OpenChallengeResponse
) : BaseResponse()

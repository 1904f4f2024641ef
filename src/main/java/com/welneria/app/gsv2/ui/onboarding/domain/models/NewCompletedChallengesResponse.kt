/*
 * Gson response that adds a non-null is_new flag to BaseResponse.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class NewCompletedChallengesResponse(
    @SerializedName("is_new")
    val isNew: Boolean,
) : BaseResponse()

/*
 * Response flag that reports whether the completed challenges include a new one.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class NewCompletedChallengesResponse(
    @SerializedName("is_new")
    val isNew: Boolean
) : BaseResponse()

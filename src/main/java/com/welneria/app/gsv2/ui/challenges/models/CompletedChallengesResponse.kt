/*
 * Gson-mapped completed challenges with an is_new flag; a missing flag reads as false and a
 * missing list stays null.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.OpenChallenge
import com.welneria.data.common.models.BaseResponse

data class CompletedChallengesResponse(
        @SerializedName("is_new") val isNew: Boolean,
        @SerializedName("completed_challenges") val completed: List<OpenChallenge>?
) : BaseResponse()

/*
 * Gson maps the payload into three separate challenge lists on top of BaseResponse; any list whose
 * key is missing stays null, so callers must handle null as well as empty.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.OpenChallenge
import com.welneria.data.common.models.BaseResponse

data class ChallengesResponse(
        @SerializedName("challenges") val challenges: List<OpenChallenge>?,
        @SerializedName("suggested_challenges") val suggested: List<OpenChallenge>?,
        @SerializedName("closing_challenges") val closing: List<OpenChallenge>?
): BaseResponse()

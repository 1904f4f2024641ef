/*
 * Top-level challenges reply: Gson reads the items array into entries, and the class also extends
 * BaseResponse.
 */
package com.welneria.data.features.achievements.json.responses.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class ChallengesResponse(
    @SerializedName("items")
    val items: List<ChallengeItemResponse>
) : BaseResponse()

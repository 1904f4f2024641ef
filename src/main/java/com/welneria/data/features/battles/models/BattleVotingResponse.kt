/*
 * Carries the photos returned for battle voting, on top of the base response fields.
 */
package com.welneria.data.features.battles.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class BattleVotingResponse(
        @SerializedName("images")
        val images: List<BattleVotingPhotoResponse>? = null
) : BaseResponse()

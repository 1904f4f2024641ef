/*
 * Gson shape of one battle ranking entry, holding an image, a vote count, a member and an actions
 * block; each field is optional and null by default.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.ImageByIdAndMembIdResponse
import com.welneria.data.common.models.MemberResponse

@Keep
data class BattleRankingResponse(
    @SerializedName("image")
    val image: ImageByIdAndMembIdResponse? = null,

    @SerializedName("votes")
    val votes: Int? = null,

    @SerializedName("member")
    val member: MemberResponse? = null,

    @SerializedName("actions")
    val actions: BattleRankingItemActionsResponse? = null,
)

/*
 * Holds one member's chest record for a challenge entity, including whether that chest has been
 * claimed.
 */
package com.welneria.data.features.achievements.json.responses.chest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isClaimed is a var, so it can be changed in place after parsing.
 */
@Keep
data class MemberChestResponse(
    @SerializedName("member_id") val memberId: String,
    @SerializedName("challenge_id") val challengeId: Int,
    @SerializedName("chest_id") val chestId: Int,
    @SerializedName("entity_id") val entityId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("is_claimed") var isClaimed: Boolean
)

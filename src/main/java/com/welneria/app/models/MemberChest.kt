/*
 * Gson model of a member's chest record for a challenge; isClaimed is a var, so updating it in
 * place changes what alreadyClaimed and canClaim return.
 */
package com.welneria.app.models

import com.google.gson.annotations.SerializedName

data class MemberChest(
        @SerializedName("member_id")
        val memberId: String,
        @SerializedName("challenge_id")
        val challengeId: Int,
        @SerializedName("chest_id")
        val chestId: Int,
        @SerializedName("entity_id")
        val entityId: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("is_claimed")
        var isClaimed: Boolean
)

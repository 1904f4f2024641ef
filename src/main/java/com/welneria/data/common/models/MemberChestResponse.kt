/*
 * Parcelable Gson model of a member's chest within a challenge; every field is nullable and
 * defaults to null.
 */
package com.welneria.data.common.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isClaimed is a var, so a holder can change the claim state after parsing.
 */
@Keep
@Parcelize
data class MemberChestResponse(
    @SerializedName("member_id") val memberId: String? = null,
    @SerializedName("challenge_id") val challengeId: Int? = null,
    @SerializedName("chest_id") val chestId: Int? = null,
    @SerializedName("entity_id") val entityId: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("is_claimed") var isClaimed: Boolean? = null
) : Parcelable

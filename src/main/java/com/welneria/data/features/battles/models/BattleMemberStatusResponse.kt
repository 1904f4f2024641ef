/*
 * Holds a member's status; without SerializedName, Gson reads it from key status.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep

@Keep
data class BattleMemberStatusResponse(
    val status: BattlesMemberStatusTypesResponse? = null
)

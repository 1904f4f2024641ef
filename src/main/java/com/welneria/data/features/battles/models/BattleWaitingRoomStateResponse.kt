/*
 * Gson model of the battle waiting room reply; both fields stay null when the JSON omits them, and
 * the mapper fills them.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleWaitingRoomStateResponse(
    @SerializedName("status") val battleWaitingRoomStatus: BattleWaitingRoomStatusTypesResponse? = null,
    @SerializedName("current_battle_participants") val battleWaitingParticipants: Int? = null
)

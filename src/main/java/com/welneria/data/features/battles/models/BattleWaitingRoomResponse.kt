/*
 * Pairs the waiting room state with the battle theme, both optional, on top of the base response
 * fields.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * The JSON key waiting_room_state fills battleWaitingRoomStateResponse.
 */
@Keep
data class BattleWaitingRoomResponse(
        @SerializedName("waiting_room_state")
        val battleWaitingRoomStateResponse: BattleWaitingRoomStateResponse? = null,

        @SerializedName("theme")
        val theme: BattlesThemeResponse? = null
) : BaseResponse()

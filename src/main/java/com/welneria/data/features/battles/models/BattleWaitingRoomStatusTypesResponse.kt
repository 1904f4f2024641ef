/*
 * Waiting room status values: Gson reads the SerializedName strings, while each value string is
 * what the mapper matches against a domain status.
 */
package com.welneria.data.features.battles.models

import com.google.gson.annotations.SerializedName

enum class BattleWaitingRoomStatusTypesResponse(val value: String) {
    @SerializedName("WAITING_FOR_BATTLE")
    WAITING_FOR_BATTLES("waitingForBattleToStart"),

    @SerializedName("IN_BATTLE")
    IN_BATTLE("battleStarted"),

    @SerializedName("BATTLE_TIMEOUT")
    BATTLE_TIMEOUT("battleTimeOut"),

    ERROR("reqFailure");
}

/*
 * Member battle status values: Gson reads the SerializedName strings, and the mapper matches value
 * against the domain BattleState.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum  class BattlesMemberStatusTypesResponse(val value: String) {
    @SerializedName("NOT_JOINED")
    NOT_JOINED(value = "notJoined"),

    @SerializedName("WAITING_FOR_BATTLE")
    WAITING_FOR_BATTLE(value = "waitingForBattles"),

    @SerializedName("IN_BATTLE")
    IN_BATTLE(value = "inBattle"),

    @SerializedName("COMPLETED_BATTLE")
    COMPLETED_BATTLE(value = "completedBattle"),

    /**
     * ERROR has no SerializedName, so Gson only matches the literal name ERROR.
     */
    ERROR(value = "noState");
}

/*
 * Member level tiers that Gson maps from the JSON strings "0" to "5". Each constant's ordinal
 * equals its number, so NOT_RANKED is 0 and ALLSTAR is 5.
 */
package com.welneria.data.features.challenges.models;

import com.google.gson.annotations.SerializedName;

public enum LevelTypeResponse {
    @SerializedName("0")
    NOT_RANKED,
    @SerializedName("1")
    POPULAR,
    @SerializedName("2")
    SKILLED,
    @SerializedName("3")
    PREMIERE,
    @SerializedName("4")
    ELITE,
    @SerializedName("5")
    ALLSTAR
}

/*
 * Maps the JSON values 3, 2 and 1 to swap kinds for Gson; the constants' ordinals do not follow
 * those values.
 */
package com.welneria.data.features.challenges.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum SwapTypeResponse {

    @SerializedName("3")
    TRY_SWAPPING,
    @SerializedName("2")
    SWAP_TYPE,
    @SerializedName("1")
    LAST_CHANCE;

}

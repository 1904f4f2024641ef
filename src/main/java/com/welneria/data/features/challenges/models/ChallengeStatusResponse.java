/*
 * Challenge states that Gson maps from the lowercase JSON strings active, closed, upcoming and
 * none.
 */
package com.welneria.data.features.challenges.models;

import com.google.gson.annotations.SerializedName;

public enum ChallengeStatusResponse {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("closed")
    CLOSED,
    @SerializedName("upcoming")
    UPCOMING,
    @SerializedName("none")
    NONE
}

/*
 * Challenge states; Gson maps the lowercase JSON strings, such as "active", to the matching
 * constant.
 */
package com.welneria.app.types;

import com.google.gson.annotations.SerializedName;

public enum ChallengeStatus {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("closed")
    CLOSED,
    @SerializedName("upcoming")
    UPCOMING,
    @SerializedName("none")
    NONE
}

/*
 * Challenge status as Gson reads it: each constant is matched by the lowercase string in its
 * @SerializedName, not by its own name.
 */
package com.welneria.data.features.achievements.json.responses.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChallengeStatusResponse {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("closed")
    CLOSED,
    @SerializedName("upcoming")
    UPCOMING,
    @SerializedName("none")
    NONE
}

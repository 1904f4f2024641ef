/*
 * Lists the badge kinds, each tied by @SerializedName to the lowercase JSON string that Gson reads
 * and writes, such as "fourphoto" for FourPhoto.
 */
package com.welneria.data.features.challenges.models

import com.google.gson.annotations.SerializedName

enum class BadgeTypeResponse {
    @SerializedName("exhibition")
    Exhibition,

    @SerializedName("magazine")
    Magazine,

    @SerializedName("premium")
    Premium,

    @SerializedName("fourphoto")
    FourPhoto,

    /**
     * The JSON value here is the plural "battles", while ChallengeTypeResponse uses "battle".
     */
    @SerializedName("battles")
    Battle
}

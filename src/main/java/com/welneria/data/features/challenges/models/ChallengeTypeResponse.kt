/*
 * Names the challenge kinds, each tied by @SerializedName to the lowercase string used in JSON,
 * such as "speed" for Speed.
 */
package com.welneria.data.features.challenges.models

import com.google.gson.annotations.SerializedName

enum class ChallengeTypeResponse {

    @SerializedName("practice")
    Practice,

    @SerializedName("speed")
    Speed,

    @SerializedName("exhibition")
    Exhibition,

    @SerializedName( "default")
    Default,

    @SerializedName("battle")
    Battle
}

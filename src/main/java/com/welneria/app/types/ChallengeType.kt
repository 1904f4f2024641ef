/*
 * Lists challenge kinds, each tied by Gson to the lowercase string used in the JSON.
 */
package com.welneria.app.types

import com.google.gson.annotations.SerializedName

enum class ChallengeType {
    @SerializedName("speed")
    Speed,

    @SerializedName("exhibition")
    Exhibition,

    @SerializedName("default")
    Default,

    @SerializedName("battle")
    Battle
}

/*
 * Reward kinds, where Gson matches the SerializedName wire names and `value` holds the separate
 * string that domain mapping compares.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RewardTypeResponse(val value: String) {
     @SerializedName("PHOTO_SWAP")
     SWAP("swap"),

     @SerializedName("EXPOSURE_AUTOFILL")
     EXPOSURE("exposure"),

     @SerializedName("KEY")
     KEY("key"),

     @SerializedName("points")
     POINTS("points"),

     /**
      * With no SerializedName, Gson matches this constant by its own name.
      */
     NONE("noReward")
}

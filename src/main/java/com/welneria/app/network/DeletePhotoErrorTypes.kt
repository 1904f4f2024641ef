/*
 * Error kinds a photo delete can report; Gson reads the JSON names, while value holds a separate
 * string.
 */
package com.welneria.app.network

import com.google.gson.annotations.SerializedName

enum class DeletePhotoErrorTypes(val value: String) {
    @SerializedName("image_won") WINNING_PHOTO("winningPhoto"),
    @SerializedName("active_challenges")
    IN_ACTIVE_CHALLENGE("inActiveChallenge")
}

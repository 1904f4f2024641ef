/*
 * Gson model of flags that say which board dialogs to show and whether claiming is enabled.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor and any absent flag stays
 * false.
 */
@Keep
data class BehaviorResponse(

        @SerializedName("show_joined_dialog")
        val showJoinedDialog: Boolean = false,

        @SerializedName("can_claim")
        val claimEnabled: Boolean = false,

        @SerializedName("show_closed_dialog")
        val showClosedDialog: Boolean = false,
)

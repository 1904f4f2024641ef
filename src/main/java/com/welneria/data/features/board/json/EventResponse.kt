/*
 * Gson model of a board event that bundles the event details, the "lb" block and the behavior
 * flags; any of the three may be null.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventResponse(
        @SerializedName("event")
        val event: EventXResponse?,

        @SerializedName("lb")
        val lb: LbResponse?,

        @SerializedName("behavior")
        val behavior: BehaviorResponse?
)

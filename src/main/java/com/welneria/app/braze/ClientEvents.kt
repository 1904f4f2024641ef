package com.welneria.app.braze

import com.google.gson.annotations.SerializedName
import com.welneria.app.network.Response

/**
 * Analytics events the server asks the app to log, and the flush interval in minutes (0 keeps the
 * current one).
 */
class ClientEvents : Response() {
    @SerializedName("flush_interval")
    val flushInterval: Int = 0

    @SerializedName("events")
    val events: List<Event>? = null
}

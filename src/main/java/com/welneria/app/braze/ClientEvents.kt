package com.welneria.app.braze

import com.google.gson.annotations.SerializedName
import com.welneria.app.network.Response

/**
 * The server's answer to get_braze_client_events: how often (in minutes, 0 keeps the current
 * interval) the tracking SDK is flushed, and the client events to log.
 */
class ClientEvents(
    @SerializedName("flush_interval")
    val flushInterval: Int = 0,
    @SerializedName("events")
    val events: List<Event>? = null
) : Response()

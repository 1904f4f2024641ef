package com.welneria.app.braze

import app.analytics.TrackingTarget
import com.google.gson.annotations.SerializedName

/**
 * One server-sent analytics event: its name, its properties (numbers arrive as Double) and the
 * tracker it goes to.
 */
data class Event(
    @SerializedName("name") val name: String,
    @SerializedName("properties") val properties: Map<String, Any>?,
    @SerializedName("target") val target: TrackingTarget?
)

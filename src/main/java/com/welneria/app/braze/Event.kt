package com.welneria.app.braze

import app.analytics.TrackingTarget
import com.google.gson.annotations.SerializedName

/** One client event from the server: its name, its properties and the SDK it goes to. */
class Event(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("properties")
    val properties: Map<String, Any>? = null,
    @SerializedName("target")
    val target: TrackingTarget? = null
)

/*
 * Names an event's state; Gson reads the JSON strings active, upcoming and closed into these
 * constants.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

enum class IndvEventsStatus(val value: String){
    @SerializedName("active")
    ACTIVE("active"),
    @SerializedName("upcoming")
    UPCOMING("upcoming"),
    @SerializedName("closed")
    CLOSED("closed")
}

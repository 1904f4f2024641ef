/*
 * Lists the goal kinds an event can have; Gson maps each JSON string to a constant through
 * SerializedName, and value keeps that same string in code.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

enum class IndvEventsGoalsTypes(val value: String) {
    @SerializedName("level_up")
    LEVEL_UP("level_up"),

    @SerializedName("receive_votes")
    RECEIVE_VOTES("receive_votes"),

    @SerializedName("points")
    POINTS("points"),

    @SerializedName("successful_swap")
    SUCCESSFUL_SWAP("successful_swap")
}

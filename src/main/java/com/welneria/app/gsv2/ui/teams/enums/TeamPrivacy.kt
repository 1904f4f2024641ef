/*
 * Gson reads uppercase OPEN and CLOSED, while value holds lowercase strings.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class TeamPrivacy(val value: String) {
    @SerializedName("OPEN")
    OPEN("open"),
    @SerializedName("CLOSED")
    CLOSED("closed");
}

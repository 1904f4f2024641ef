/*
 * Team lifecycle flag; Gson and value use the same uppercase strings.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class TeamStatus(val value: String) {
    @SerializedName("DELETED")
    DELETED("DELETED"),
    @SerializedName("ACTIVE")
    ACTIVE("ACTIVE");
}

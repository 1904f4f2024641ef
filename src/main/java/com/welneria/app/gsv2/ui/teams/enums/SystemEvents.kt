/*
 * Team system events read by Gson, where constant names often differ from their serialized
 * strings.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class SystemEvents(val value: String) {
    @SerializedName("left")
    TEAMMATE_LEFT("left"),
    @SerializedName("joined")
    TEAMMATE_JOINED("joined"),
    @SerializedName("removed")
    TEAMMATE_REMOVED("removed"),
    /**
     * TEAMMATE_UPDATE is serialized as promote_admin, so its constant name and its value give
     * different strings.
     */
    @SerializedName("promote_admin")
    TEAMMATE_UPDATE("promote_admin"),
    @SerializedName("match_closed")
    MATCH_CLOSED("match_closed"),
    @SerializedName("match_selected")
    MATCH_SELECTED("match_selected"),
    @SerializedName("match_started")
    MATCH_STARTED("match_started"),
    @SerializedName("match_timeout")
    MATCH_TIMEOUT("match_timeout"),
    @SerializedName("match_cancelled")
    MATCH_CANCELLED("match_cancelled"),
    /**
     * These three share the strings promote, stay and drop with ProgressionState, so one JSON word
     * maps into either enum depending on the field's declared type.
     */
    @SerializedName("promote")
    TEAM_PROMOTED("promote"),
    @SerializedName("stay")
    TEAM_STAY("stay"),
    @SerializedName("drop")
    TEAM_DROP("drop"),
}

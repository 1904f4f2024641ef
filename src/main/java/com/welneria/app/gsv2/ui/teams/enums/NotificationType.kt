/*
 * Notification kinds whose constant names differ from their strings, so parse through Gson or
 * value, not valueOf.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class NotificationType(val value: String) {
    @SerializedName("chat")
    CHAT_MESSAGE("chat"),
    @SerializedName("match")
    MATCH_MESSAGE("match"),
    @SerializedName("leagues")
    LEAGUE_MESSAGE("leagues"),
}

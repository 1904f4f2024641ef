/*
 * Chat message kinds mapped by Gson from lowercase JSON strings, with value holding the same
 * string.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class MessageType (val value: String) {
    @SerializedName("default")
    DEFAULT("default"),
    @SerializedName("system")
    SYSTEM("system"),
    @SerializedName("match")
    MATCH("match"),
    /**
     * LEAGUE serializes as plural leagues, the same string as NotificationType.LEAGUE_MESSAGE.
     */
    @SerializedName("leagues")
    LEAGUE("leagues");
}

/*
 * Teammate roles mapped by Gson from uppercase strings.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class TeammateType(val value: String) {
    @SerializedName("CREATOR")
    CREATOR("CREATOR"),
    @SerializedName("ADMIN")
    ADMIN("ADMIN"),
    @SerializedName("MODERATOR")
    MODERATOR("MODERATOR"),
    /**
     * Serialized USER maps to TEAMMATE, so this constant's name differs from its value.
     */
    @SerializedName("USER")
    TEAMMATE("USER");
}

/*
 * Member-to-team relation mapped by Gson from uppercase strings; value repeats each serialized
 * name exactly.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class MemberTeamState(val value: String) {
    @SerializedName("IN_TEAM")
    IN_TEAM("IN_TEAM"),
    @SerializedName("NONE")
    NONE("NONE"),
    @SerializedName("INVITE")
    INVITE("INVITE"),
    @SerializedName("INVITED")
    INVITED("INVITED");
}

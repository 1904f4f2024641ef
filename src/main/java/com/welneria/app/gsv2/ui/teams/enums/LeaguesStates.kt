/*
 * League tiers mapped by Gson, each annotation equal to value; the names match BucketsSubStates
 * prefixes without level suffixes.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class LeaguesStates(val value: String) {
    @SerializedName("legends")
    LEGENDS("legends"),
    @SerializedName("emerald")
    EMERALD("emerald"),
    @SerializedName("gold")
    GOLD("gold"),
    @SerializedName("silver")
    SILVER("silver"),
    @SerializedName("bronze")
    BRONZE("bronze");

}

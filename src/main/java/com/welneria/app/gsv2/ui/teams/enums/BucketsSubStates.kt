/*
 * League sub-tiers that Gson reads from the JSON strings in @SerializedName, with value repeating
 * the same string for code outside Gson, so both must change together.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class BucketsSubStates(val value: String) {
    @SerializedName("emerald_level_i")
    EMERALD_LEVEL_I("emerald_level_i"),
    @SerializedName("emerald_level_ii")
    EMERALD_LEVEL_II("emerald_level_ii"),
    @SerializedName("emerald_level_iii")
    EMERALD_LEVEL_III("emerald_level_iii"),
    @SerializedName("gold_level_i")
    GOLD_LEVEL_I("gold_level_i"),
    @SerializedName("gold_level_ii")
    GOLD_LEVEL_II("gold_level_ii"),
    @SerializedName("gold_level_iii")
    GOLD_LEVEL_III("gold_level_iii"),
    @SerializedName("silver_level_i")
    SILVER_LEVEL_I("silver_level_i"),
    @SerializedName("silver_level_ii")
    SILVER_LEVEL_II("silver_level_ii"),
    @SerializedName("silver_level_iii")
    SILVER_LEVEL_III("silver_level_iii"),
    @SerializedName("bronze_level_i")
    BRONZE_LEVEL_I("bronze_level_i"),
    @SerializedName("bronze_level_ii")
    BRONZE_LEVEL_II("bronze_level_ii"),
    @SerializedName("bronze_level_iii")
    BRONZE_LEVEL_III("bronze_level_iii"),
    /**
     * LEGENDS has no level suffix and matches the plain league name in LeaguesStates.
     */
    @SerializedName("legends")
    LEGENDS("legends");
}

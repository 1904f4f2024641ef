/*
 * Maps lowercase string codes such as "gold_level_ii" to enum constants. There are four tiers with
 * three levels each, plus one legends entry.
 */
package com.welneria.domain.features.teams.models.remote

enum class BucketsSubStates (
    open val value: String
    ) {
    EMERALD_LEVEL_I ("emerald_level_i"),
    EMERALD_LEVEL_II ("emerald_level_ii"),
    EMERALD_LEVEL_III ("emerald_level_iii"),
    GOLD_LEVEL_I ("gold_level_i"),
    GOLD_LEVEL_II ("gold_level_ii"),
    GOLD_LEVEL_III ("gold_level_iii"),
    SILVER_LEVEL_I ("silver_level_i"),
    SILVER_LEVEL_II ("silver_level_ii"),
    SILVER_LEVEL_III ("silver_level_iii"),
    BRONZE_LEVEL_I ("bronze_level_i"),
    BRONZE_LEVEL_II ("bronze_level_ii"),
    BRONZE_LEVEL_III ("bronze_level_iii"),
    LEGENDS ("legends");
    companion object {
        /**
         * Scans every constant and compares its value exactly, so case matters. "gold_level_i"
         * gives GOLD_LEVEL_I, while "Gold_Level_I", null or an unknown code gives null.
         */
        fun byValue(value: String?): BucketsSubStates? {
            for (state in BucketsSubStates.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}

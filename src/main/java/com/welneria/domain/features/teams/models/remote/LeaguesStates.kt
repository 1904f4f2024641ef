/*
 * Maps the five lowercase league codes to enum constants.
 */
package com.welneria.domain.features.teams.models.remote

enum class LeaguesStates (
    open val value: String
    ) {
    LEGENDS ("legends"),
    EMERALD ("emerald"),
    GOLD ("gold"),
    SILVER ("silver"),
    BRONZE ("bronze");
    companion object {
        /**
         * Uses an exact, case-sensitive match, so "Gold", null or any unknown code returns null.
         */
        fun byValue(value: String?): LeaguesStates? {
            for (state in LeaguesStates.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}

/*
 * Maps the uppercase codes OPEN and CLOSED to enum constants.
 */
package com.welneria.domain.features.teams.models.remote

enum class TeamPrivacy (
    open val value: String
    ) {
    OPEN ("OPEN"),
    CLOSED ("CLOSED");
    companion object {
        /**
         * Comparison is case-sensitive, so "open", null or any other code returns null.
         */
        fun byValue(value: String?): TeamPrivacy? {
            for (state in TeamPrivacy.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}

/*
 * Maps the uppercase codes DELETED and ACTIVE to enum constants.
 */
package com.welneria.domain.features.teams.models.remote

enum class TeamStatus (
    open val value: String
    ) {
    DELETED ("DELETED"),
    ACTIVE ("ACTIVE");
    companion object {
        /**
         * Comparison is case-sensitive, so "active", null or any other code returns null.
         */
        fun byValue(value: String?): TeamStatus? {
            for (state in TeamStatus.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}

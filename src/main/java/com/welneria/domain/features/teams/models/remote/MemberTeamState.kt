/*
 * Maps uppercase membership codes to enum constants. Each code is identical to its constant's
 * name.
 */
package com.welneria.domain.features.teams.models.remote

enum class MemberTeamState (
    open val value: String
    ) {
    IN_TEAM ("IN_TEAM"),
    NONE ("NONE"),
    INVITE ("INVITE"),
    INVITED ("INVITED");
    companion object {
        /**
         * Comparison is case-sensitive, so "in_team" or null returns null rather than IN_TEAM.
         */
        fun byValue(value: String?): MemberTeamState? {
            for (state in MemberTeamState.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}

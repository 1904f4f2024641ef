/*
 * Maps string codes for chat system events to enum constants, grouped by the comments into
 * general, match and league events.
 */
package com.welneria.domain.features.teams.models.remote

enum class ChatSystemEvents (
    open val value: String
    ) {
    // GENERAL
    TEAMMATE_LEFT("left"),
    TEAMMATE_JOINED("joined"),
    TEAMMATE_REMOVED("removed"),
    /**
     * The constant name differs from its code, so lookups must use "promote_admin".
     */
    TEAMMATE_UPDATE("promote_admin"),
    // MATCH
    MATCH_CLOSED("match_closed"),
    MATCH_SELECTED("match_selected"),
    MATCH_STARTED("match_started"),
    MATCH_TIMEOUT("match_timeout"),
    MATCH_CANCELLED("match_cancelled"),
    // LEAGUES
    TEAM_PROMOTED("promote"),
    TEAM_STAY("stay"),
    TEAM_DROP("drop");
    companion object {
        /**
         * Matching ignores case, so "Match_Closed" resolves to MATCH_CLOSED. The parameter is
         * non-null, and an unmatched string gives null.
         */
        fun byValue(value: String): ChatSystemEvents? {
            for (state in ChatSystemEvents.values()) {
                if (state.value.equals(value, true)) return state
            }
            return null
        }
    }
}

/*
 * Declares seven plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class FtueStates {
    JOIN,
    MY_TEAM,
    TEAM_LEADER,
    AVAILABLE_MATCHES,
    ACTIVE_MATCH_FIRST,
    ACTIVE_MATCH_SECOND,
    TEAMS_LEAGUE
}

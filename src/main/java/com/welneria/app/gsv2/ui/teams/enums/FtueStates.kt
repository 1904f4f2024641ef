/*
 * Seven plain constants with no attached values or Gson name mapping.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class FtueStates {
    JOIN,
    MY_TEAM,
    TEAM_LEADER,
    AVAILABLE_MATCHES,
    ACTIVE_MATCH_FIRST,
    ACTIVE_MATCH_SECOND,
    TEAMS_LEAGUE
}

/*
 * Declares seven plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class TeamFeaturePages {
    JOIN_A_TEAM,
    CREATE_A_TEAM,
    MY_TEAM,
    CHAT,
    MATCH,
    TEAMS_BOARD,
    TEAMS_WELCOME
}

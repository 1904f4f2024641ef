/*
 * Seven plain constants naming team feature pages, with no attached values.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class TeamFeaturePages {
    JOIN_A_TEAM,
    CREATE_A_TEAM,
    MY_TEAM,
    CHAT,
    MATCH,
    TEAMS_BOARD,
    TEAMS_WELCOME
}

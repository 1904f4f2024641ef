/*
 * Three plain constants marking pager states before joining, joined, or after leaving.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class TeamPagerFragmentTypes {
    PRE_JOINED_TEAMS,
    JOINED_TEAM,
    LEFT_TEAM
}

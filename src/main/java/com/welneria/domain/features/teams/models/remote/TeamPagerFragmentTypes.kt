/*
 * Declares three plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class TeamPagerFragmentTypes {
    PRE_JOINED_TEAMS,
    JOINED_TEAM,
    LEFT_TEAM
}

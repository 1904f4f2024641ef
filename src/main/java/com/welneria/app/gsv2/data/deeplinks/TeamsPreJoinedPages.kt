package com.welneria.app.gsv2.data.deeplinks

/**
 * Pages shown before joining a team. InitTeamsPagerFragment.scrollVpToPos uses the ordinal as the
 * page index, so JOIN_TEAM stays first.
 */
enum class TeamsPreJoinedPages {
    JOIN_TEAM, CREATE_TEAM,
}

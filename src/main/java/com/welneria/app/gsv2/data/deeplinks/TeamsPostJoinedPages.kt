package com.welneria.app.gsv2.data.deeplinks

/**
 * Pages of the joined-team pager; positions come from the index extension in TeamPagerFragment.kt.
 */
enum class TeamsPostJoinedPages {
    MY_TEAM, CHAT, MATCH, TEAMS_BOARD,
}

package com.welneria.app.gsv2.data.deeplinks

/**
 * Tabs of the teams board inside the joined-team pager.
 */
enum class TeamsBoardTabs {
    LEAGUES, GLOBAL,
}

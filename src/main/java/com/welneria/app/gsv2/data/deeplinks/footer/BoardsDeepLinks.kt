/*
 * Routes a boards deep link to the matching tab on the challenges screen, ignoring missing or
 * unknown tab names.
 */
package com.welneria.app.gsv2.data.deeplinks.footer

import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs

class BoardsDeepLinks {

    fun handle(mainActivity: MainActivity, pathSegments: List<String>) {
        val tab = pathSegments.getOrNull(1)
        // Checking the name first keeps valueOf from throwing on any other segment.
        if (tab != null && (tab == MemberBoardTabs.LEAGUES.name || tab == MemberBoardTabs.EVENTS.name)) {
            mainActivity.mChallengesFragment.setBoardsTabs(MemberBoardTabs.valueOf(tab))
        }
    }

}

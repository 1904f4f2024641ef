/*
 * Maps board tabs to pager positions and back, with LEAGUES at 0 and EVENTS at 1. The index when
 * has no else branch, so MemberBoardTabs has exactly these two entries.
 */
@file:JvmName("IndvBoardContainerFragmentKt")

package com.welneria.app.gsv2.ui.challenges.indvboard.container

import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs

val MemberBoardTabs.index: Int
    get() = when (this) {
        MemberBoardTabs.LEAGUES -> 0
        MemberBoardTabs.EVENTS -> 1
    }

fun indexToMemberBoardTabs(index: Int): MemberBoardTabs {
    // Any other index, such as -1 or 5, falls back to LEAGUES.
    return when (index) {
        0 -> MemberBoardTabs.LEAGUES
        1 -> MemberBoardTabs.EVENTS
        else -> MemberBoardTabs.LEAGUES
    }
}

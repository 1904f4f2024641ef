package com.welneria.app.gsv2.data.deeplinks

/**
 * Tabs of the individual boards page; positions come from the index extension in
 * IndvBoardContainerFragmentKt.kt.
 */
enum class MemberBoardTabs {
    LEAGUES, EVENTS,
}

package com.welneria.app.gsv2.data.deeplinks

/**
 * First segment of a deep link: the bottom-bar tab it opens. MainActivity.selectFooter maps the
 * first six by ordinal; BOARDS is no tab of its own and opens the boards page of the challenges tab.
 */
enum class Footer {
    CHALLENGES, PROFILE, TEAMS, STORE, LEARN, BATTLES, BOARDS,
}

package com.welneria.app.gsv2.data.deeplinks

/**
 * Pages of the challenges tab. Their pager positions come from the index extension in
 * ChallengesFragment.kt, where OLD_JOINED shares the joined page.
 */
enum class ChallengesPages {
    JOINED, DISCOVER, BOARDS, OLD_JOINED,
}

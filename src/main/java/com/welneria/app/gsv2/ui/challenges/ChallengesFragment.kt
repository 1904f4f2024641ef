package com.welneria.app.gsv2.ui.challenges

import com.welneria.app.gsv2.data.deeplinks.ChallengesPages

val ChallengesPages.index
    get() = when (this) {
        ChallengesPages.JOINED, ChallengesPages.OLD_JOINED -> 0
        ChallengesPages.DISCOVER -> 1
        ChallengesPages.BOARDS -> 2
    }

/*
 * Sorts battle challenges before others by comparing b's flag to a's; for non-battle a and battle
 * b it returns 1.
 */
package com.welneria.app.gsv2.ui.challenges.domain.repositories

import com.welneria.domain.features.challenges.models.OpenChallenge

class JoinedSuggestedBattleComparator3 : Comparator<OpenChallenge> {

    override fun compare(challengeA: OpenChallenge, challengeB: OpenChallenge): Int {
        val aBattle = challengeA.isBattleChallengeType
        val bBattle = challengeB.isBattleChallengeType
        return compareValues(bBattle, aBattle)
    }

}

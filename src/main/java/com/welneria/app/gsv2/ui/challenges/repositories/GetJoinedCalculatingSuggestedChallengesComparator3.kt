/*
 * Reversed Boolean comparison orders battle challenges first; equal flags return 0, so stable
 * sorts keep input order.
 */
package com.welneria.app.gsv2.ui.challenges.repositories

import com.welneria.app.models.OpenChallenge
import java.util.Comparator

class GetJoinedCalculatingSuggestedChallengesComparator3<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        (o2 as OpenChallenge).isBattleChallengeType.compareTo((o1 as OpenChallenge).isBattleChallengeType)
}

/*
 * Pairs a challenge list with the filter and sorting options applied to it; either option may be
 * null.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.app.models.OpenChallenge
import com.welneria.app.ui.challenges.options.ChallengeFilterOption
import com.welneria.app.ui.challenges.options.ChallengeSortingOption

class FilteredSortedChallenges(
    val appliedFilterOption: ChallengeFilterOption?,
    val appliedSortingOption: ChallengeSortingOption?,
    val challenges: List<OpenChallenge>
)

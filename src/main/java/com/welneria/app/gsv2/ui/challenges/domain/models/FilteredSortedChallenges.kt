/*
 * Holds a list of open challenges next to the filter and sort options stored with it; either
 * option may be null, but the list may not.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.OpenChallenge

class FilteredSortedChallenges(
    val appliedFilterOption: ChallengeFilterOption?,
    val appliedSortingOption: ChallengeSortingOption?,
    val challenges: List<OpenChallenge>
)

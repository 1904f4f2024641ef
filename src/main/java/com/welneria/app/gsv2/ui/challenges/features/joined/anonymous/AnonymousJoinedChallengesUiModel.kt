package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous

import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * Entries may be null, so consumers must handle them.
 */
data class AnonymousJoinedChallengesUiModel(val challenges: List<OpenChallenge?>)

package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous

import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * The challenges the anonymous joined list shows.
 */
data class AnonymousJoinedChallengesUiModel(val challenges: List<OpenChallenge>)

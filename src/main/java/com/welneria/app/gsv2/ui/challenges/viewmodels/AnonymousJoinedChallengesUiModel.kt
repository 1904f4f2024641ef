/*
 * Wraps a list of open challenges in one UI data object.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.models.OpenChallenge

data class AnonymousJoinedChallengesUiModel(
    val challenges: List<OpenChallenge>
)

/*
 * Bundles the joined-or-calculating, suggested and completed challenge lists with filter,
 * onboarding, content card, scroll and achievement state into one immutable value.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.appboy.models.cards.Card
import com.welneria.app.models.OpenChallenge
import com.welneria.domain.features.achievements.models.achievements.Achievement
/**
 * completedChallengesStartPosition defaults to -1, and both scroll positions and
 * latestAchievements default to null, so callers may omit them; the other nullable fields have no
 * default and must be passed.
 */
data class JoinedChallengesUiModel(
    val joinedAndCalculatingChallenges: List<OpenChallenge>,
    val suggestedChallenges: List<OpenChallenge>,
    val completedChallenges: List<OpenChallenge>,
    val completedChallengesStartPosition: Int = -1,
    val appliedFilter: ChallengeFilterOption?,
    val joinedChallengesOnBoardingSteps: List<OnBoarding>?,
    val contentCards: List<Card>?,
    val joinedChallengesScrollPosition: Int? = null,
    val completedChallengesScrollPosition: Int? = null,
    val latestAchievements: List<Achievement>? = null
)

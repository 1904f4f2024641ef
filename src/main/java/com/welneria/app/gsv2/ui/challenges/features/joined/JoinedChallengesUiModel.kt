/*
 * Bundles the three challenge lists, the applied filter, onboarding steps, content cards, latest
 * achievements and two scroll positions into one immutable value.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.appboy.models.cards.Card
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoarding

/**
 * Being a data class gives it value equality and copy(); callers may omit the start position,
 * which defaults to -1, and the scroll positions and achievements, which default to null.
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
    val latestAchievements:  List<Achievement>? = null
)

/*
 * Pairs a goals widget response with whether the goals onboarding step was passed, as a
 * ChallengesUiModel.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse

data class GoalsChallengesUiModel(
    val goalsWidgetResponse: GoalsWidgetResponse,
    val passedGoalsOnBoardingStep: Boolean
) : ChallengesUiModel()

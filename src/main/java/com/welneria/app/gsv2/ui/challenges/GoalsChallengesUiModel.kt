/*
 * Bundles a goals widget response and an onboarding-step flag as a ChallengesUiModel.
 */
package com.welneria.app.gsv2.ui.challenges

import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse

data class GoalsChallengesUiModel(
    val goalsWidgetResponse: GoalsWidgetResponse,
    val passedGoalsOnBoardingStep: Boolean
) : ChallengesUiModel()

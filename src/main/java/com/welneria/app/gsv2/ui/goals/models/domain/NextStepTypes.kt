/*
 * Ties each next-step kind to a fixed string, which is held in value.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

enum class NextStepTypes(val value: String) {
    REPLACE_WITH_ANOTHER_GOAL("whenMoreGoalsToAccomplish"), PROCEED_TO_COMPLETED_SCREEN("displayGoalsWidget"), NO_MORE_GOALS_TO_UNLOCK("whenThereArentAnyGoalsToFetchFromLocked")
}

/*
 * Pairs a next-step kind with a Lottie URL and an active goal.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

data class NextStep(val type: NextStepTypes, val lottieUrl: String, val activeGoal: ActiveGoal)

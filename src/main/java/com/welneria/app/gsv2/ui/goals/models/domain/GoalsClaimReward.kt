/*
 * Holds a claim outcome, which may be null, together with its reward and next step.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

data class GoalsClaimReward(val claimResult: ClaimResult?, val reward: GoalReward, val nextStep: NextStep)

/*
 * Turns a voting feedback response into the UI model VotingFeedbackModel.
 */
package com.welneria.data.features.battles.models

import app.battle.ui.VotingFeedback
import app.battle.ui.VotingFeedbackModel

/**
 * The first enum entry whose value equals state is used; an unmatched state falls back to
 * CURRENTLY_FROZEN instead of failing.
 */
fun VotingFeedbackResponse.toDomain() = VotingFeedbackModel(
    feedback = VotingFeedback
        .values()
        .find { it.value == state }
        ?: VotingFeedback.CURRENTLY_FROZEN,
    submitAt = submitAt
)

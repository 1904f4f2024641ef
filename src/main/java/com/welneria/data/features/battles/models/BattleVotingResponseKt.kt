/*
 * Maps each photo in order, and a missing image list becomes an empty one.
 */
package com.welneria.data.features.battles.models

import app.battle.state.BattleVoting

fun BattleVotingResponse.toDomain() = BattleVoting(
    images = images.orEmpty().map { it.toDomain() }
)

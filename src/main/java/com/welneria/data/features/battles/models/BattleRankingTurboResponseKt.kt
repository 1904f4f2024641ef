/*
 * Turns a turbo response into its domain model: missing counts become 0, and a missing id or
 * expiry list becomes empty.
 */
package com.welneria.data.features.battles.models

import app.battle.state.BattleRankingTurbo

fun BattleRankingTurboResponse.toDomain() = BattleRankingTurbo(
    used = used ?: 0,
    limit = limit ?: 0,
    id = id.orEmpty(),
    usedExpired = usedExpired.orEmpty()
)

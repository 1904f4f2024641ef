/*
 * Maps every entry to a BattleRanking, keeping their order; a missing list gives an empty list.
 */
@file:JvmName("BattleRankingRunningResponseKt")

package com.welneria.data.features.battles.models

import com.welneria.domain.features.battles.models.remote.BattleRanking

fun BattleRankingRunningResponse.toDomain(): List<BattleRanking> {
    return rankings?.map {
        it.toDomain()
    } ?: emptyList()
}

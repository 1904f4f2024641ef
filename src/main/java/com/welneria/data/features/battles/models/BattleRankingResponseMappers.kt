/*
 * Converts one ranking entry to the domain BattleRanking, filling gaps so that no field stays
 * null.
 */
@file:JvmName("BattleRankingResponseKt")

package com.welneria.data.features.battles.models

import com.welneria.data.common.models.ImageByIdAndMembIdResponse
import com.welneria.data.common.models.MemberResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.battles.models.remote.BattleRanking

fun BattleRankingResponse.toDomain(): BattleRanking {
    // Absent nested objects are mapped from empty response instances, which reuses their own
    // defaults; absent votes become 0.
    return BattleRanking(
        image = image?.toDomain() ?: ImageByIdAndMembIdResponse().toDomain(),
        votes = votes ?: 0,
        member = member?.toDomain() ?: MemberResponse().toDomain(),
        actions = actions?.toDomain() ?: BattleRankingItemActionsResponse().toDomain()
    )
}

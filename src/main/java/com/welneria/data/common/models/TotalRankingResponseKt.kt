/*
 * Maps the ranking to the domain type, turning any missing figure into zero.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.TotalRanking

fun TotalRankingResponse.toDomain() =
    TotalRanking(
        rank = rank ?: 0,
        votes = votes ?: 0,
        exposure= exposure ?: 0,
    )

/*
 * Maps a RankingResponse to a domain Ranking using only its total and entries.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Ranking

fun RankingResponse.toDomain(): Ranking {
    // A null total becomes a default TotalRankingResponse, and null entries give an empty list.
    return Ranking(
        (this.total ?: TotalRankingResponse()).toDomain(),
        this.entries.orEmpty().map { it.toDomain() },
    )
}

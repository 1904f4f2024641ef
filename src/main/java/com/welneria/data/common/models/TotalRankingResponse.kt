/*
 * Ranking figures that come back nullable, where an absent field stays null.
 */
package com.welneria.data.common.models

data class TotalRankingResponse(
    val rank: Int? = null,
    val votes: Int? =null,
    val exposure: Int? =null,
)

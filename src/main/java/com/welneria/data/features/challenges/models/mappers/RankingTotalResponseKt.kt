/*
 * Converts the ranking summary between RankingTotalResponse and RankingTotal. Numeric fields such
 * as votes, rank, points, exposure and percent are assigned directly, without conversion or
 * rounding, so both classes must declare types that are compatible for assignment.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.RankingTotalResponse
import com.welneria.domain.features.challenges.models.RankingTotal

fun RankingTotalResponse.toDomain(): RankingTotal = RankingTotal().also { dest ->
    dest.votes = this.votes
    dest.rank = this.rank
    // levelType is the only field here with its own mapper; a null value stays null.
    dest.levelType = this.levelType?.toDomain()
    dest.guruPicks = this.guruPicks
    dest.levelRank = this.levelRank
    dest.next = this.next
    dest.points = this.points
    dest.exposure = this.exposure
    dest.percent = this.percent
}
fun RankingTotal.toData(): RankingTotalResponse = RankingTotalResponse().also { dest ->
    dest.votes = this.votes
    dest.rank = this.rank
    dest.levelType = this.levelType?.toData()
    dest.guruPicks = this.guruPicks
    dest.levelRank = this.levelRank
    dest.next = this.next
    dest.points = this.points
    dest.exposure = this.exposure
    dest.percent = this.percent
}

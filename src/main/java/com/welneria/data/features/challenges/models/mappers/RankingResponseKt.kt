/*
 * Converts a whole ranking between RankingResponse and Ranking. The total, the entries and swaps
 * lists and the member go through their own mappers, and index is copied as is.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.RankingResponse
import com.welneria.domain.features.challenges.models.Ranking

fun RankingResponse.toDomain(): Ranking = Ranking().also { dest ->
    dest.total = this.total?.toDomain()
    // Each list is mapped element by element into a new ArrayList; a null list stays null and an
    // empty list stays empty.
    dest.entries = this.entries?.map { it.toDomain() }?.let { ArrayList(it) }
    dest.swaps = this.swaps?.map { it.toDomain() }?.let { ArrayList(it) }
    dest.member = this.member?.toDomain()
    dest.index = this.index
}
fun Ranking.toData(): RankingResponse = RankingResponse().also { dest ->
    dest.total = this.total?.toData()
    dest.entries = this.entries?.map { it.toData() }?.let { ArrayList(it) }
    dest.swaps = this.swaps?.map { it.toData() }?.let { ArrayList(it) }
    dest.member = this.member?.toData()
    dest.index = this.index
}

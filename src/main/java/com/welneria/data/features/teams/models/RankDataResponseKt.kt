/*
 * Converts ranking data in both directions between the domain RankData and the parcelable
 * RankDataResponse. The total and each entry go through the challenge mappers, and the index is
 * copied unchanged.
 */
package com.welneria.data.features.teams.models

import com.welneria.data.features.challenges.models.mappers.toData
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.domain.features.teams.models.remote.RankData

fun RankData.toData() = RankDataResponse(
    total = total.toData(),
    entries = entries.map { rankingEntry -> rankingEntry.toData() },
    index = index
)

fun RankDataResponse.toDomain() = RankData(
    total = total.toDomain(),
    entries = entries.map { rankingEntryResponse -> rankingEntryResponse.toDomain() },
    index = index
)

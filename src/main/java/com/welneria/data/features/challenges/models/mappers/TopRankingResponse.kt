/*
 * Maps a challenge's top ranking between its response and domain forms, copying voting status and
 * time left as they are and converting each nested entry with its own mapper.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.TopRankingResponse
import com.welneria.domain.features.challenges.models.TopRanking

fun TopRankingResponse.toDomain(): TopRanking {
    val topRanking = TopRanking()
    topRanking.isVoting = isVoting
    topRanking.timeLeft = timeLeft
    // The three nested entries map independently, so a null one stays null while the others still
    // convert.
    topRanking.topPhotographer = topPhotographer?.toDomain()
    topRanking.topPhoto = topPhoto?.toDomain()
    topRanking.guruPick = guruPick?.toDomain()
    return topRanking
}

fun TopRanking.toData(): TopRankingResponse {
    val topRankingResponse = TopRankingResponse()
    topRankingResponse.isVoting = isVoting
    topRankingResponse.timeLeft = timeLeft
    topRankingResponse.topPhotographer = topPhotographer?.toData()
    topRankingResponse.topPhoto = topPhoto?.toData()
    topRankingResponse.guruPick = guruPick?.toData()
    return topRankingResponse
}

/*
 * Converts between the network TopDataResponse and the domain TopData in both directions, building
 * a fresh object each time.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.TopDataResponse
import com.welneria.domain.features.challenges.models.TopData

fun TopDataResponse.toDomain(): TopData {
    val topData = TopData()
    // A null image or member stays null instead of becoming an empty object, and the same holds in
    // toData.
    topData.image = image?.toDomain()
    topData.member = member?.toDomain()
    return topData
}

fun TopData.toData(): TopDataResponse {
    val topDataResponse = TopDataResponse()
    topDataResponse.image = image?.toData()
    topDataResponse.member = member?.toData()
    return topDataResponse
}

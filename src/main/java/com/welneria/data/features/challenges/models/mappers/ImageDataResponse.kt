/*
 * Copies image data fields between domain and response models in both directions by filling a
 * freshly constructed object.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ImageDataResponse
import com.welneria.domain.features.challenges.models.ImageData

fun ImageData.toData(): ImageDataResponse {
    // Only eventId, id, isAdult and votes are copied, and any other field keeps the no-argument
    // constructor's default.
    return ImageDataResponse().apply {
        eventId = this@toData.eventId
        id = this@toData.id
        isAdult = this@toData.isAdult
        votes = this@toData.votes
    }
}
fun ImageDataResponse.toDomain(): ImageData {
    // The labelled receiver reads from the response, because inside apply the bare names refer to
    // the new ImageData.
    return ImageData().apply {
        eventId = this@toDomain.eventId
        id = this@toDomain.id
        isAdult = this@toDomain.isAdult
        votes = this@toDomain.votes
    }
}

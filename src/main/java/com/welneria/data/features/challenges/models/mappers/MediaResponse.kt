/*
 * Copies media type, id and image between the domain and response models in both directions.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.MediaResponse
import com.welneria.domain.features.challenges.models.Media

fun Media.toData(): MediaResponse {
    // Labelled receivers read from the source, since inside apply the bare property names belong
    // to the new object.
    return MediaResponse().apply {
        type = this@toData.type
        id = this@toData.id
        image = this@toData.image
    }
}
fun MediaResponse.toDomain(): Media {
    return Media().apply {
        type = this@toDomain.type
        id = this@toDomain.id
        image = this@toDomain.image
    }
}

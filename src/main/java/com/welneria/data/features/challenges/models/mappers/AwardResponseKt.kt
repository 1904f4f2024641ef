/*
 * Converts awards between the data and domain layers field by field, in both directions. The icon
 * is converted through the shared common-model mappers.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.common.models.toData
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.challenges.models.AwardResponse
import com.welneria.domain.features.challenges.models.Award

fun Award.toData(): AwardResponse {
    return AwardResponse().also {
        it.id = this.id
        it.title = this.title
        it.description = this.description
        it.url = this.url
        it.brand = this.brand
        it.value = this.value
        // The ?. call keeps a null icon null instead of converting it.
        it.icon = this.icon?.toData()
        it.imageId = this.imageId
        it.memberId = this.memberId
    }
}

/**
 * Mirrors toData, so a field added on one side must be copied in both functions to survive a round
 * trip.
 */
fun AwardResponse.toDomain(): Award {
    return Award().also {
        it.id = this.id
        it.title = this.title
        it.description = this.description
        it.url = this.url
        it.brand = this.brand
        it.value = this.value
        // A null icon stays null here as well.
        it.icon = this.icon?.toDomain()
        it.imageId = this.imageId
        it.memberId = this.memberId
    }
}

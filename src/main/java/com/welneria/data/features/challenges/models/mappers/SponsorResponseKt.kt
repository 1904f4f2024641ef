/*
 * Converts sponsor records between SponsorResponse and Sponsor by copying all seven fields
 * directly. imageId and memberId are kept as plain ids rather than turned into nested objects, so
 * these functions call no other mapper.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.SponsorResponse
import com.welneria.domain.features.challenges.models.Sponsor

fun SponsorResponse.toDomain(): Sponsor = Sponsor().also { dest ->
    dest.id = this.id
    dest.name = this.name
    dest.description = this.description
    dest.brand = this.brand
    dest.url = this.url
    dest.imageId = this.imageId
    dest.memberId = this.memberId
}
fun Sponsor.toData(): SponsorResponse = SponsorResponse().also { dest ->
    dest.id = this.id
    dest.name = this.name
    dest.description = this.description
    dest.brand = this.brand
    dest.url = this.url
    dest.imageId = this.imageId
    dest.memberId = this.memberId
}

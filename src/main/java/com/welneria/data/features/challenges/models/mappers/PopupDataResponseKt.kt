package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.PopupDataResponse
import com.welneria.domain.features.challenges.models.PopupData

/**
 * A null images list stays null, and an empty one maps to an empty ArrayList. Keep this field list
 * mirrored in toData below, or a round trip drops the field.
 */
fun PopupDataResponse.toDomain(): PopupData = PopupData().also { dest ->
    dest.images = this.images?.map { it.toDomain() }?.let { ArrayList(it) }
    dest.swap_image = this.swap_image?.toDomain()
    dest.oldImageId = this.oldImageId
    dest.newImageId = this.newImageId
    dest.oldImageVotes = this.oldImageVotes
    dest.swapType = this.swapType?.toDomain()
    dest.title = this.title
    dest.body = this.body
    dest.action = this.action?.toDomain()
    dest.media = this.media?.toDomain()
}
fun PopupData.toData(): PopupDataResponse = PopupDataResponse().also { dest ->
    dest.images = this.images?.map { it.toData() }?.let { ArrayList(it) }
    dest.swap_image = this.swap_image?.toData()
    dest.oldImageId = this.oldImageId
    dest.newImageId = this.newImageId
    dest.oldImageVotes = this.oldImageVotes
    dest.swapType = this.swapType?.toData()
    dest.title = this.title
    dest.body = this.body
    dest.action = this.action?.toData()
    dest.media = this.media?.toData()
}

package com.welneria.data.features.photos.models.mappers

import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.data.features.photos.models.TopPhotoResponse
import com.welneria.domain.features.photo.models.TopPhoto

fun TopPhotoResponse.toDomain() = TopPhoto()
    .apply {
        selectedStatus = this@toDomain.selectedStatus
        items = ArrayList(this@toDomain.items.map { it.toDomain() })
    }

/*
 * Copies an image response field by field into the domain Image, with no checks or conversion.
 */
@file:JvmName("ImageResponseKt")

package com.welneria.data.features.achievements.json.responses.challenges

import com.welneria.domain.features.achievements.models.challenges.Image

fun ImageResponse.toDomain(): Image {
    return Image(
        id = this.id,
        memberId = this.memberId
    )
}

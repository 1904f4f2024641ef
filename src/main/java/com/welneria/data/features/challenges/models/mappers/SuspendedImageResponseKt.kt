/*
 * Copies a suspended image's id, memberId and reasonText between SuspendedImageResponse and
 * SuspendedImage; neither direction reads or writes any other field.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.SuspendedImageResponse
import com.welneria.domain.features.challenges.models.SuspendedImage

fun SuspendedImageResponse.toDomain(): SuspendedImage = SuspendedImage().also { dest ->
    dest.id = this.id
    dest.memberId = this.memberId
    dest.reasonText = this.reasonText
}
fun SuspendedImage.toData(): SuspendedImageResponse = SuspendedImageResponse().also { dest ->
    dest.id = this.id
    dest.memberId = this.memberId
    dest.reasonText = this.reasonText
}

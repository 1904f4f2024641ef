/*
 * Maps the image response to its domain type, turning a missing id into an empty string.
 */
@file:JvmName("ImageByIdAndMembIdResponseKt")

package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.ImageByIdAndMembId

fun ImageByIdAndMembIdResponse.toDomain() = ImageByIdAndMembId(
    imageId ?: "",
    memberId ?: ""
)

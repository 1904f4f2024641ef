/*
 * Converts a parsed battle theme into the domain BattlesTheme, replacing each missing value with
 * 0, an empty string or a default image.
 */
package com.welneria.data.features.battles.models

import com.welneria.data.common.models.ImageByIdAndMembIdResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.battles.models.remote.BattlesTheme

fun BattlesThemeResponse.toDomain() = BattlesTheme(
    id = id ?: 0,
    imageByIdAndMembId = imageByIdAndMembIdResponse?.toDomain() ?: ImageByIdAndMembIdResponse().toDomain(),
    title = title ?: "",
    duration = duration ?: 0,
    welcomeMessage = welcomeMessage ?: "",
    maxParticipants = maxParticipants ?: 0,
    maxPhotosToSubmit = maxPhotosToSubmit ?: 0,
)

/*
 * Maps a top-photographer response and its Init block to domain objects, copying startIndex as is.
 */
package com.welneria.data.features.photos.models.mappers

import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.data.features.photos.models.TopPhotographerResponse
import com.welneria.domain.features.photo.models.TopPhotographer

fun TopPhotographerResponse.toDomain(): TopPhotographer =
    TopPhotographer()
        .apply {
            // init is only assigned when the response carries one
            if (this@toDomain.init != null) {
                // This call uses the Init overload defined below.
                init = this@toDomain.init.toDomain()
            }
            items = ArrayList(this@toDomain.items.map { it.toDomain() })
            startIndex = this@toDomain.startIndex
        }

/**
 * Copies levelsCount and maps the nested challenge with the imported challenges mapper.
 */
fun TopPhotographerResponse.Init.toDomain() =
    TopPhotographer.Init().apply {
        levelsCount = this@toDomain.levelsCount

        challenge = this@toDomain.challenge.toDomain()
    }

/*
 * Wraps the response's item list unchanged in a domain Photos object.
 */
package com.welneria.data.features.photos.models

import com.welneria.domain.features.photo.models.Photos

fun PhotosResponse.toDomain(): Photos {
    return Photos(items)
}

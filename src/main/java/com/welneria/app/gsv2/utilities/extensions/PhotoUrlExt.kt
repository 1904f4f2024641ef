package com.welneria.app.gsv2.utilities.extensions

import com.welneria.domain.features.photo.models.Photo

/** Property form of getUrl() in PhotoExt.kt, for Kotlin callers. */
val Photo.url: String
    get() = getUrl()

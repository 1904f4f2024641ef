package com.welneria.app.gsv2.utilities.extensions

import com.welneria.app.AppManager
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.photo.models.Photo

/**
 * When photoUrl is null, this builds a size-200 URL from the signed-in user's member id rather
 * than the photo's own memberId.
 */
fun Photo.getUrl() = photoUrl
    ?: GuruUtil.getImageUrl(
        AppManager.instance.userSession.memberId,
        id,
        200,
        true
    )

fun Photo.getUrl(isSmall: Boolean): String {
    return GuruUtil.getImageUrl(memberId, id, if (isSmall) 200 else 800, true)
}

fun Photo.getImageUrl(memberId: String, isSmall: Boolean): String {
    // Unlike getUrl(isSmall), the last argument follows isSmall instead of always being true.
    return GuruUtil.getImageUrl(memberId, this.id, if (isSmall) 200 else 800, isSmall)
}

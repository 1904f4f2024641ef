/*
 * Photo URL helpers that all delegate to UiUtils2.buildPhotoUrl; the no-argument getUrl prefers a
 * stored photoUrl and otherwise builds one from the session's member id.
 */
package com.welneria.app.gsv2.utilities.extensions

import com.welneria.app.AppManager
import view.util.UiUtils2
import com.welneria.domain.features.photo.models.Photo

fun Photo.getUrl() = photoUrl
    ?: UiUtils2.buildPhotoUrl(
        AppManager.instance.userSession.memberId,
        id,
        200,
        true
    )

fun Photo.getUrl(isSmall: Boolean): String {
    return UiUtils2.buildPhotoUrl(memberId, id, if (isSmall) 200 else 800, true)
}

fun Photo.getImageUrl(memberId: String, isSmall: Boolean): String {
    return UiUtils2.buildPhotoUrl(memberId, this.id, if (isSmall) 200 else 800, isSmall)
}

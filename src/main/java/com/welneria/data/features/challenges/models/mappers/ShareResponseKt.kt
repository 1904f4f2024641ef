/*
 * Copies publicUrl and screenshotUrl between ShareResponse and Share; the URLs are passed through
 * as given, without parsing or checking.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ShareResponse
import com.welneria.domain.features.challenges.models.Share

fun ShareResponse.toDomain(): Share = Share().also { dest ->
    dest.publicUrl = this.publicUrl
    dest.screenshotUrl = this.screenshotUrl
}
fun Share.toData(): ShareResponse = ShareResponse().also { dest ->
    dest.publicUrl = this.publicUrl
    dest.screenshotUrl = this.screenshotUrl
}

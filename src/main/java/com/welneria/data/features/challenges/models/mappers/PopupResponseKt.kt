/*
 * Converts popups between PopupResponse and Popup by copying id, type and priority and passing
 * data through the popup-data mappers.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.PopupResponse
import com.welneria.domain.features.challenges.models.Popup

fun PopupResponse.toDomain(): Popup = Popup().also { dest ->
    dest.id = this.id
    dest.type = this.type
    dest.priority = this.priority
    // A null payload is written as null, not replaced by an empty object.
    dest.data = this.data?.toDomain()
}
fun Popup.toData(): PopupResponse = PopupResponse().also { dest ->
    dest.id = this.id
    dest.type = this.type
    dest.priority = this.priority
    dest.data = this.data?.toData()
}

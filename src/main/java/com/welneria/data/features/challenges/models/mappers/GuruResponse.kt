/*
 * Copies guru profile fields between the domain and response models in both directions. Each
 * target is created with its no-argument constructor and filled through mutable properties inside
 * apply.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.GuruResponse
import com.welneria.domain.features.challenges.models.Guru

fun Guru.toData(): GuruResponse {
    // Inside apply the receiver is the new response, so this@toData is needed to read from the
    // source Guru; a bare id would assign the field to itself. Fields not listed keep their
    // constructor defaults.
    return GuruResponse().apply {
        id = this@toData.id
        website = this@toData.website
        facebook = this@toData.facebook
        twitter = this@toData.twitter
        instagram = this@toData.instagram
        youtube = this@toData.youtube
        name = this@toData.name
        firstName = this@toData.firstName
        userName = this@toData.userName
        about = this@toData.about
        avatar = this@toData.avatar
        guruRankName = this@toData.guruRankName
    }
}
fun GuruResponse.toDomain(): Guru {
    // The same labelled receiver is used here to read from the response while writing into the new
    // Guru.
    return Guru().apply {
        id = this@toDomain.id
        website = this@toDomain.website
        facebook = this@toDomain.facebook
        twitter = this@toDomain.twitter
        instagram = this@toDomain.instagram
        youtube = this@toDomain.youtube
        name = this@toDomain.name
        firstName = this@toDomain.firstName
        userName = this@toDomain.userName
        about = this@toDomain.about
        avatar = this@toDomain.avatar
        guruRankName = this@toDomain.guruRankName
    }
}

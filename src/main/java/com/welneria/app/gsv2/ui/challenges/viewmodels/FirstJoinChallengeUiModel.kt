/*
 * Holds the first-join flow state with an optional photo and found challenge; State names four
 * steps, including a failed photo upload.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo

data class FirstJoinChallengeUiModel(
    val state: State,
    val photo: Photo? = null,
    val challenge: OpenChallenge? = null
) {
    enum class State {
        UPLOAD_PHOTO,
        SEARCH,
        FOUND,
        UPLOAD_PHOTO_FAILED
    }
}

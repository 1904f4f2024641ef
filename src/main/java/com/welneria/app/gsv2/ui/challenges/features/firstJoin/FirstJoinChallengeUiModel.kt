/*
 * Holds the first-join screen's current stage and, optionally, the uploaded photo and the
 * challenge that was found.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin

import com.welneria.domain.features.challenges.models.OpenChallenge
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

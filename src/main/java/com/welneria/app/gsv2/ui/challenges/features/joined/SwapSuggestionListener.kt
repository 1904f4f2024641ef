/*
 * Connects the swap suggestion popup to the adapter's listener. A close uses the stored challenge
 * and popup, while a swap passes on the ids and popup that the view supplies.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.views.SwapSuggestionView
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.photo.models.Photo

class SwapSuggestionListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge, private val popup: Popup, private val userId: String) : SwapSuggestionView.Listener {
    override fun onCloseClicked() {
        adapter.listener.onClosePopupClicked(challenge.id, popup)
    }

    override fun onInfoClicked() {
        adapter.listener.onSwapSuggestionInfoClicked()
    }

    override fun onPhotoClicked(imageId: String) {
        // A tapped suggestion carries only an image id, so a new Photo is built with that id and
        // the stored userId as its member before it is opened.
        adapter.listener.onPhotoClicked(challenge, Photo().apply {
            id = imageId
            memberId = userId
        })
    }

    override fun onSwapClicked(challengeId: Long, prevImageId: String, newImageId: String, popup: Popup) {
        adapter.listener.onSwapSuggestedImageClicked(challengeId, prevImageId, newImageId, popup)
    }

}

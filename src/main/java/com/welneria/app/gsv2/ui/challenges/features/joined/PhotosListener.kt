/*
 * Forwards each of the photos view's four callbacks to the adapter's listener, putting the
 * challenge this listener was built for first.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengePhotosView
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry

class PhotosListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge) : ChallengePhotosView.Listener {
    /**
     * Ranking entries and popups coming from the view are passed through as given; only the
     * challenge is added here.
     */
    override fun onPhotoClicked(rankingEntry: RankingEntry) {
        adapter.listener.onPhotoClicked(challenge, rankingEntry)
    }

    override fun onSuspendedPhotoClicked(popup: Popup) {
        adapter.listener.onSuspendedPhotoClicked(challenge, popup)
    }

    /**
     * An upload tap carries no photo data, so only the challenge is sent.
     */
    override fun onUploadPhotoClicked() {
        adapter.listener.onUploadPhotoClicked(challenge)
    }

    override fun onWarnedPhotoClicked(rankingEntry: RankingEntry, popup: Popup) {
        adapter.listener.onWarnedPhotoClicked(challenge, rankingEntry, popup)
    }

}

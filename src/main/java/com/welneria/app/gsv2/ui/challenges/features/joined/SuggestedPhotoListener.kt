/*
 * Forwards taps from one joined-challenge row's suggested-photo strip to the adapter's listener,
 * tagging each event with the row's challenge.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.SuggestedPhotoRecyclerView
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo

class SuggestedPhotoListener(
    private val adapter: JoinedChallengesAdapter,
    private val challenge: OpenChallenge,
    private val holder: JoinedChallengesAdapter.SuggestedChallengeViewHolder
) : SuggestedPhotoRecyclerView.Listener {

    override fun onPhotoClicked(photo: Photo) {
        adapter.listener.onPhotoClicked(challenge, photo)
    }

    override fun onSubmitPhotoClicked() {
        // The chosen photos are read from the row's recycler view when submit is clicked, so they
        // reflect the selection at that moment.
        adapter.listener.onSubmitSuggestedPhotoClicked(
            challenge,
            holder.containerView.findViewById<SuggestedPhotoRecyclerView>(R.id.suggestedPhotosRecyclerView).getChosenPhotos()
        )
    }
}

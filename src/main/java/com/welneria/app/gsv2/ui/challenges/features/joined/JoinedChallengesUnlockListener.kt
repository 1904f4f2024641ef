/*
 * Locked-challenge dialog listener that opens the fragment's join dialog when unlock is clicked,
 * using the challenge and photos it was constructed with.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo

class JoinedChallengesUnlockListener(private val fragment: JoinedChallengesFragment, private val challenge: OpenChallenge, private val photos: List<Photo>): UnlockChallengeDialog.ChallengeLockedListener {
    override fun unlockClicked() {
        fragment.showJoinDialog(challenge, photos)
    }
}

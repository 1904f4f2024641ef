/*
 * Scrolls to the challenge named in an upload intent, except during onboarding; outside onboarding
 * the intent must carry an open challenge.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent

fun JoinedChallengesFragment.scrollToJoinedChallenge(isOnBoarding: Boolean, intent: UploadPhotoIntent.Challenge) {
    if (!isOnBoarding) {
        val openChallenge = intent.data.openChallenge!!
        scrollToChallenge(openChallenge)
    }
}

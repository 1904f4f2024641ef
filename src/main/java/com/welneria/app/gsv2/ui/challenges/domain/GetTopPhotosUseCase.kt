/*
 * Picks which top-photos source to query for a challenge. The on-boarding list is used only when
 * on-boarding is requested and the repository reports it completed; every other case uses the
 * challenge's own top photos.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import com.welneria.app.gsv2.ui.challenges.domain.models.TopPhotos
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge
import app.onboarding.repository2.OnBoardingRepository
import javax.inject.Inject

class GetTopPhotosUseCase @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository
) {

    suspend operator fun invoke(
        onBoarding: Boolean,
        challenge: OpenChallenge,
        startIndex: Int
    ): Result<TopPhotos> {
        // Because && short-circuits, isOnBoardingCompleted is not called when onBoarding is false.
        return if (onBoarding && onBoardingRepository.isOnBoardingCompleted()) {
            challengesRepository.getOnBoardingTopPhotos(startIndex)
        } else {
            // startIndex affects only the on-boarding branch; this call pages by challenge alone.
            challengesRepository.getChallengeTopPhotos(challenge)
        }
    }

}

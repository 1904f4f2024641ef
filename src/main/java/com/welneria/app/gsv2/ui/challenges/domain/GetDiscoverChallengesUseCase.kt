/*
 * Fetches the open and upcoming challenge groups with no start offset or limit, then adds
 * on-boarding data for the open group only. A repository error is returned unchanged. On success,
 * the result keeps every group returned, and its on-boarding map holds exactly one entry, keyed by
 * OPEN.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallengesWithOnBoarding
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import app.result.Result
import com.welneria.domain.features.challenges.models.UserChallengeType
import app.onboarding.repository2.OnBoardingRepository
import javax.inject.Inject

class GetDiscoverChallengesUseCase @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository
) {

    suspend operator fun invoke(): Result<UserChallengesWithOnBoarding> {

        val result = challengesRepository.getChallenges(ChallengesRepository.GET_CHALLENGES_NO_START, ChallengesRepository.GET_CHALLENGES_NO_LIMIT, arrayOf(UserChallengeType.OPEN, UserChallengeType.UPCOMING))
        // Returning the error here means the on-boarding repository is never called when the fetch
        // fails.
        if (result is Result.Error) return result
        val userChallenges = (result as Result.Success<List<UserChallenges>>).data
        // On-boarding is only computed for the open challenges
        val openChallenges = userChallenges.firstOrNull {
            it.userChallengeType == UserChallengeType.OPEN
        }?.challenges ?: emptyList()
        // UPCOMING groups stay in the returned list but get no on-boarding entry.
        val userChallengeType = UserChallengeType.OPEN
        return Result.Success(
            UserChallengesWithOnBoarding(
                userChallenges,
                mapOf(userChallengeType to onBoardingRepository.getOnBoardings(userChallengeType, openChallenges))
            ))
    }
}

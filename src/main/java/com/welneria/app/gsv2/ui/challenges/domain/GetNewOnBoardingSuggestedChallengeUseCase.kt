/*
 * Fetches the challenge suggested during on-boarding and returns it as a single-item SUGGESTED
 * group, along with that group's on-boarding data. A repository error is returned unchanged before
 * any flags are set. On success, the challenge is changed in place before it goes into the group
 * and the on-boarding lookup. As a result, getOnBoardings already sees the updated flags.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallengesWithOnBoarding
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType
import app.onboarding.repository2.OnBoardingRepository
import javax.inject.Inject

class GetNewOnBoardingSuggestedChallengeUseCase @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository
) {

    suspend operator fun invoke(params: Unit): Result<UserChallengesWithOnBoarding> {

        val result = challengesRepository.getNewOnBoardingSuggestedChallenge()
        if (result is Result.Error) return result
        val challenge = (result as Result.Success<OpenChallenge>).data
        val challenges = listOf(challenge)

        // Both flags are set on the object taken from the repository result, not on a copy. The
        // same instance is what ends up inside the challenges list.
        challenge.isCanChangeSuggestedPhotos = false
        challenge.isFromNobSuggestion = true

        // The same SUGGESTED value keys both the group type and the on-boarding map, so a caller
        // can look up on-boarding for the group by its own type.
        val userChallengeType = UserChallengeType.SUGGESTED

        // The total (start) is 0 even though the group always holds exactly one challenge.
        return Result.Success(
            UserChallengesWithOnBoarding(
                challenges = listOf(
                    UserChallenges(
                        userChallengeType = userChallengeType,
                        challenges = challenges,
                        start = 0
                    )
                ),
                onBoarding = mapOf(
                    userChallengeType to onBoardingRepository.getOnBoardings(userChallengeType, challenges)
                )
            )
        )

    }

}

/*
 * Loads the user's challenge groups plus onboarding data for the joined group, unless onboarding
 * is complete but its KEEP_FUN step is not, in which case the suggested onboarding challenge use
 * case answers instead. The fetch asks for joined, calculating and suggested groups, using the
 * repository's no-start and no-limit values.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallengesWithOnBoarding
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import app.result.Result
import com.welneria.domain.features.challenges.models.UserChallengeType
import app.onboarding.model.OnBoardingStep
import app.onboarding.repository2.OnBoardingRepository
import javax.inject.Inject

class GetActiveChallengesUseCase @Inject constructor(
  private val challengesRepository: ChallengesRepository,
  private val getNewOnBoardingSuggestedChallengeUseCase: GetNewOnBoardingSuggestedChallengeUseCase,
  private val onBoardingRepository: OnBoardingRepository
) {
  suspend operator fun invoke(): Result<UserChallengesWithOnBoarding> {
    if (onBoardingRepository.isOnBoardingCompleted() && !onBoardingRepository.isStepCompleted(
        OnBoardingStep.KEEP_FUN
      )
    ) {
      // This returns before any challenge fetch happens.
      return getNewOnBoardingSuggestedChallengeUseCase.invoke(Unit)
    }
    val userChallengesResponse = challengesRepository.getChallenges(
      ChallengesRepository.GET_CHALLENGES_NO_START,
      ChallengesRepository.GET_CHALLENGES_NO_LIMIT,
      arrayOf(UserChallengeType.JOINED, UserChallengeType.CALCULATING, UserChallengeType.SUGGESTED)
    )
    when (userChallengesResponse) {
      is Result.Error -> return userChallengesResponse
      else -> {}
    }
    val successOrNull = (userChallengesResponse as Result.Success<List<UserChallenges>>).data
    // Only the first JOINED group is used; if there is none, an empty list is passed to
    // getOnBoardings.
    val challenges = successOrNull.firstOrNull {
      it.userChallengeType == UserChallengeType.JOINED
    }?.challenges ?: listOf()
    val onBoardings = mapOf(
      UserChallengeType.JOINED to onBoardingRepository.getOnBoardings(
        UserChallengeType.JOINED,
        challenges
      )
    )
    // Every fetched group is returned, while the onboarding map holds only the JOINED key.
    return Result.Success(
      UserChallengesWithOnBoarding(
        successOrNull,
        onBoardings
      )
    )
  }
}

/*
 * Autofills exposure for a list of challenges in a fixed order: fetch the fill price, store it as
 * the FILL product, fill exposure on the server, then pass the stored product to checkLiked, log
 * analytics and refresh goals widget data. Any Error from the first two stages is returned at once
 * and skips every later step.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import app.analytics.AnalyticsTracker
import app.analytics.ExposureAutofillEvent
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper
import app.result.Result
import app.auth.model.UserStoreProduct
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import javax.inject.Inject

class FillChallengeUseCase @Inject constructor(
  private val userRepository: RemoteDataSource2,
  private val challengesRepository: ChallengesRepository,
  private val brazeEventsManager: AnalyticsTracker
) {

  /**
   * An Error from the price lookup is returned as is; on success, the result of storing the FILL
   * product is what invoke checks next.
   */
  private suspend fun canFill(challengesIds: List<Long>): Result<UserStoreProduct> {
    val apiResult = challengesRepository.getFillPriceForChallenges(challengesIds)
    when (apiResult) {
      !is Result.Success -> return apiResult as Result.Error
      else -> {}
    }
    // The first element of the pair is the fill price stored as the FILL product amount.
    val fillPrice = (apiResult as Result.Success<Pair<Int, Int>>).data.first
    return userRepository.saveChallenge(
      UserStoreProduct(
        StoreProduct.FILL,
        fillPrice
      )
    )
  }

  private suspend fun trackExposureAutoFillEvent(challengesIds: List<Long>) {
    val resul: Result<UserStoreProduct> = userRepository.fetchRankings(StoreProduct.FILL)
    when (resul) {
      !is Result.Success -> {
      }
      is Result.Success -> {
        val data = resul.data
        // One event is logged per id, each with the same FILL amount; an empty list logs nothing.
        challengesIds.forEach { challengeId ->
          ExposureAutofillEvent(
            challengeId,
            data.productAmount
          ).run { brazeEventsManager.logAnalyticsEvent(this) }
        }
      }
    }
  }

  suspend operator fun invoke(challengesIds: List<Long>): Result<Unit> {
    val canFillResult = canFill(challengesIds)
    when (canFillResult) {
      is Result.Error -> return canFillResult
      else -> {}
    }
    // The FILL product is already saved by this point, so an Error here returns without undoing
    // that save.
    val fillExposureResponse = challengesRepository.fillChallengesExposure(challengesIds)
    when (fillExposureResponse) {
      is Result.Error -> return fillExposureResponse
      else -> {}
    }
    userRepository.checkLiked((canFillResult as Result.Success<UserStoreProduct>).data)
    trackExposureAutoFillEvent(challengesIds)
    GoalsCommonHelper.checkForGoalsWidgetData()

    return fillExposureResponse
  }
}

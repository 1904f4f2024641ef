/*
 * Boosts a ranking entry through the challenges repository and, only when that call does not fail,
 * logs an exposure boost analytics event carrying the amount of the KEY store product. The
 * repository result is returned unchanged, so the analytics lookup never alters what callers
 * receive.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import app.analytics.AnalyticsTracker
import app.analytics.ExposureBoostEvent
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import app.result.Result
import app.auth.model.UserStoreProduct
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import javax.inject.Inject

class BoostPhotoUseCase @Inject constructor(
  private val challengesRepository: ChallengesRepository,
  private val userRepository: RemoteDataSource2,
  private val brazeEventsManager: AnalyticsTracker
) {

  /**
   * If reading the KEY product fails, no event is logged and nothing is reported, but the boost
   * still counts as done.
   */
  private suspend fun trackExposureBoost(challengeId: Long) {
    val resul: Result<UserStoreProduct> = userRepository.fetchRankings(StoreProduct.KEY)
    when (resul) {
      !is Result.Success -> {
      }
      is Result.Success -> {
        val data = resul.data
        ExposureBoostEvent(
          challengeId,
          data.productAmount
        ).run {
          brazeEventsManager.logAnalyticsEvent(this)
        }
      }
    }
  }

  suspend operator fun invoke(client: Long?, challengeId: String?): Result<List<UserChallenges>> {
    if (client == null || challengeId == null) return Result.Error(Exception())

    val boostPhotoApiResult = challengesRepository.boostRankingEntry(client, challengeId)
    when (boostPhotoApiResult) {
      is Result.Error -> {
        return boostPhotoApiResult
      }
      else -> {}
    }
    // This runs only after the error check, so a failed boost logs nothing; the client value
    // becomes the event's first field.
    trackExposureBoost(client)

    return boostPhotoApiResult
  }
}

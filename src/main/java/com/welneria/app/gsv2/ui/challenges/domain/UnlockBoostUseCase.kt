/*
 * Unlocks a boost for a challenge, priced in keys. invoke gets the key price, wraps it as a KEY
 * UserStoreProduct and passes it to saveChallenge, then calls unlockBoost only if that succeeds. A
 * successful unlock is followed by checkLiked with the same product, a key-usage analytics event
 * and removal of any given popup. The unlock's challenge list is then returned. An error from any
 * earlier step is returned as is and skips what follows.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import app.analytics.AnalyticsTracker
import app.analytics.KeyUsageEvent
import app.auth.model.UserStoreProduct
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.types.Usage
import com.welneria.domain.features.challenges.models.Popup
import javax.inject.Inject

class UnlockBoostUseCase @Inject constructor(
    private val userRepository: RemoteDataSource2,
    private val challengesRepository: ChallengesRepository,
    private val brazeEventsManager: AnalyticsTracker
) {

    /**
     * Returns saveChallenge's result for the KEY product. A price error is returned directly,
     * without saving.
     */
    private suspend fun canUnlock(): Result<UserStoreProduct> {
        return when (val result = challengesRepository.getKeyPriceToBoostChallenge()) {
            is Result.Success -> {
                val userStoreProduct = UserStoreProduct(StoreProduct.KEY, result.data.toInt())
                userRepository.saveChallenge(userStoreProduct)
            }

            is Result.Error -> result
        }
    }

    /**
     * Logs EXPOSURE_BOOST usage with the amount read for KEY. A read error drops the event
     * silently.
     */
    private suspend fun trackKeyEvent(challengeId: Long) {
        when (val result = userRepository.fetchRankings(StoreProduct.KEY)) {
            is Result.Success -> {
                result.data.let {
                    val keyUsageEvent = KeyUsageEvent(challengeId, Usage.EXPOSURE_BOOST, it.productAmount)
                    brazeEventsManager.logAnalyticsEvent(keyUsageEvent)
                }
            }
            is Result.Error -> {}
        }
    }

    suspend operator fun invoke(challengeId: Long, popup: Popup?): Result<List<UserChallenges>> {
        return when (val result = canUnlock()) {
            is Result.Success -> {
                when (val unlockBoostChallenge =
                    challengesRepository.unlockBoost(challengeId)) {
                    is Result.Success -> {
                        userRepository.checkLiked(result.data)
                        // Unlike the swap flow, the key event is logged on every successful
                        // unlock, not only for suggestions.
                        trackKeyEvent(challengeId)
                        popup?.let {
                            challengesRepository.removePopupForChallenge(
                                challengeId,
                                popup
                            )
                        }
                        return unlockBoostChallenge
                    }
                    is Result.Error -> unlockBoostChallenge
                }
            }

            is Result.Error -> result
        }
    }
}

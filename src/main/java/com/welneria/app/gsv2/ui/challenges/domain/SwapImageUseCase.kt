/*
 * Swaps one photo of a challenge for another, gated on a swap price. invoke fetches the price,
 * wraps it as a SWAP UserStoreProduct and passes it to saveChallenge. It asks the repository to
 * swap the photo only if that step succeeds. After a successful swap it passes the same product to
 * checkLiked, may log a suggestion event, removes any given popup and refreshes goals widget data.
 * An error from the price, save or swap step is returned unchanged and skips the later steps.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import app.analytics.AnalyticsTracker
import app.analytics.PhotoSwapEvent
import app.auth.model.UserStoreProduct
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper
import com.welneria.domain.features.challenges.models.Popup
import javax.inject.Inject

class SwapImageUseCase @Inject constructor(
    private val userRepository: RemoteDataSource2,
    private val challengesRepository: ChallengesRepository,
    private val brazeEventsManager: AnalyticsTracker
) {

    /**
     * Returns whatever saveChallenge yields for the SWAP product built from the price. A price
     * error is passed straight through, so saveChallenge is not called.
     */
    private suspend fun canSwap(): Result<UserStoreProduct> {
        return when (val result = challengesRepository.getSwapPriceForChallenge()) {
            is Result.Success -> {
                val userStoreProduct = UserStoreProduct(StoreProduct.SWAP, result.data.toInt())
                userRepository.saveChallenge(userStoreProduct)
            }

            is Result.Error -> result
        }
    }

    /**
     * If reading the SWAP amount fails, no event is logged and nothing is reported, so tracking
     * cannot fail the swap.
     */
    private suspend fun trackSuggestSwapEvent(challengeId: Long) {
        when (val result = userRepository.fetchRankings(StoreProduct.SWAP)) {
            is Result.Success -> {
                result.data.let {
                    val photoSwap = PhotoSwapEvent(challengeId, it.productAmount)
                    brazeEventsManager.logAnalyticsEvent(photoSwap)
                }
            }
            is Result.Error -> {}
        }
    }

    suspend operator fun invoke(
        challengeId: Long,
        oldPhotoId: String,
        newPhotoId: String,
        popup: Popup?,
        isSuggest: Boolean
    ): Result<Unit> {
        return when (val result = canSwap()) {
            is Result.Success -> {
                when (val swapPhotoChallenge =
                    challengesRepository.swapImageForChallenge(challengeId, oldPhotoId, newPhotoId)) {
                    is Result.Success -> {
                        // Runs only after the swap succeeded, with the product from canSwap. Any
                        // value it returns is ignored, and the swap result is returned either way.
                        userRepository.checkLiked(result.data)
                        if (isSuggest) {
                            trackSuggestSwapEvent(challengeId)
                        }
                        // The popup removal's outcome is not checked.
                        popup?.let {
                            challengesRepository.removePopupForChallenge(
                                challengeId,
                                popup
                            )
                        }
                        GoalsCommonHelper.checkForGoalsWidgetData()
                        return swapPhotoChallenge
                    }
                    is Result.Error -> swapPhotoChallenge
                }
            }

            is Result.Error -> result
        }
    }
}

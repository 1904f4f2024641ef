/*
 * Joins the user to an open challenge by reading its key price and, when that price is above zero,
 * calling saveChallenge with a key product of that price, then unlocking the challenge before
 * submitting the photos. Each step returns the first Result.Error it meets, so later steps run
 * only after earlier ones succeed. After a successful submission it logs analytics, publishes the
 * challenge id on the main dispatcher and refreshes goals widget data.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import app.analytics.AnalyticsTracker
import app.analytics.JoinChallengeEvent
import app.analytics.KeyUsageEvent
import app.auth.model.UserStoreProduct
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper
import com.welneria.app.gsv2.ui.teams.helpers.ObservableChallengeId
import com.welneria.app.types.Usage
import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SubmitToChallengeUseCase @Inject constructor(
    private val userRepository: RemoteDataSource2,
    private val challengesRepository: ChallengesRepository,
    private val brazeEventsManager: AnalyticsTracker,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) {

    /**
     * Reads the key balance through fetchRankings and logs a join event with that amount; a failed
     * fetch logs nothing, and the cast expects the data to be a UserStoreProduct.
     */
    private suspend fun trackJoinChallenge(challengeId: Long, challengeType: ChallengeType) {
        val result = userRepository.fetchRankings(StoreProduct.KEY)
        if (result is Result.Success) {
            val event = JoinChallengeEvent(
                challengeId,
                challengeType,
                (result.data as UserStoreProduct).productAmount
            )
            brazeEventsManager.logAnalyticsEvent(event)
        }
    }

    /**
     * Same pattern as the join event, tagged Usage.JOIN_CHALLENGE; it is only called after keys
     * were charged.
     */
    private suspend fun trackKeysUsage(challengeId: Long) {
        val result = userRepository.fetchRankings(StoreProduct.KEY)
        if (result is Result.Success) {
            val event = KeyUsageEvent(
                challengeId,
                Usage.JOIN_CHALLENGE,
                (result.data as UserStoreProduct).productAmount
            )
            brazeEventsManager.logAnalyticsEvent(event)
        }
    }

    /**
     * OLD passes true as the submit flag, NEW clears showJoinMessage in the returned data, and the
     * default NO_OB leaves both unchanged.
     */
    suspend operator fun invoke(
        challenge: OpenChallenge,
        photos: List<Photo>,
        onBoardingType: OnBoardingType = OnBoardingType.NO_OB
    ): Result<JoinChallenge> {
        val keyPrice = challengesRepository.getKeyPriceToSubmitChallenge(challenge)
        if (keyPrice is Result.Error) return keyPrice
        // Result has only Success and Error, as the later when shows, so after the Error return
        // this cast holds.
        val price = (keyPrice as Result.Success<Int>).data
        // Locked challenges cost keys: spend them and unlock before submitting
        if (price > 0) {
            val savedProduct = userRepository.saveChallenge(UserStoreProduct(StoreProduct.KEY, price))
            if (savedProduct is Result.Error) return savedProduct
            // If unlocking fails after saveChallenge succeeded, the error is returned without
            // calling checkLiked or logging key usage.
            val unlockResult = challengesRepository.unlockChallenge(challenge.id)
            if (unlockResult is Result.Error) return unlockResult
            userRepository.checkLiked((savedProduct as Result.Success<UserStoreProduct>).data)
            trackKeysUsage(challenge.id)
        }
        // For example, OLD gives true here, while NEW and NO_OB give false.
        val submitResult = challengesRepository.submitToChallenge(challenge, photos, onBoardingType == OnBoardingType.OLD)
        if (submitResult is Result.Error) return submitResult
        trackJoinChallenge(challenge.id, challenge.type)
        withContext(coroutinesDispatcherProvider.main) {
            ObservableChallengeId.value = challenge.id
        }
        GoalsCommonHelper.checkForGoalsWidgetData()
        return try {
            // submitResult can only be Success here because errors returned earlier; the Error
            // branch just keeps the when exhaustive.
            when (submitResult) {
                is Result.Success -> Result.Success(
                    if (onBoardingType == OnBoardingType.NEW) submitResult.data.copy(showJoinMessage = false) else submitResult.data
                )
                is Result.Error -> submitResult
            }
        } catch (e: Exception) {
            // Any exception thrown while building the result, such as from copy, is wrapped as
            // Result.Error.
            Result.Error(e)
        }
    }

}

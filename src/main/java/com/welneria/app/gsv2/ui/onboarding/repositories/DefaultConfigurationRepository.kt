/*
 * Keeps the last successful session configuration reply from the remote data source and maps it to
 * a Configuration each time one is read. Until a refresh succeeds, reads return a default
 * Configuration. A failed refresh returns the error unchanged and keeps any earlier reply, so
 * reads go on giving the earlier values.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.gsv2.ui.onboarding.datasources.ConfigurationRemoteDataSource
import com.welneria.app.gsv2.ui.onboarding.domain.models.Configuration
import com.welneria.app.gsv2.ui.onboarding.domain.models.SessionConfigurationResponse
import app.result.Result

class DefaultConfigurationRepository(
    private val configurationRemoteDataSource: ConfigurationRemoteDataSource
) : ConfigurationRepository {

    /**
     * Null until the first successful refresh, and replaced whole on each later success.
     */
    private var sessionConfigurationResponse: SessionConfigurationResponse? = null

    override suspend fun refreshConfiguration(): Result<Unit> {
        return when(val result = configurationRemoteDataSource.getSessionConfiguration()) {
            is Result.Success -> {
                sessionConfigurationResponse = result.data
                // The success carries no data, so callers read the values through
                // getConfiguration.
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    override fun getConfiguration(): Configuration {
        if (sessionConfigurationResponse == null) {
            // Not refreshed yet: fall back to the model's own defaults
            return Configuration()
        }

        val configResponse = sessionConfigurationResponse?.configResponse
        val welcomeGiftResponse = configResponse?.configurationWelcomeGiftResponse
        // Each missing field gets a fixed fallback; for example, a config with no welcome gift
        // object yields 3 keys, 2 swaps, 2 fills and 200 points.
        return Configuration(
            maxPracticeVote = configResponse?.onBoardingMaxPracticeVote ?: 3,
            pointsAfterPracticeVote = configResponse?.onBoardingPracticeVotePoints ?: 200,
            welcomeGiftKeys = welcomeGiftResponse?.key ?: 3,
            welcomeGiftSwaps = welcomeGiftResponse?.photoSwap ?: 2,
            welcomeGiftFills = welcomeGiftResponse?.exposureAutoFill ?: 2,
            welcomeGiftPoints = welcomeGiftResponse?.points ?: 200,
            isAchievementsTabDefault = configResponse?.achievementsDefaultTab ?: false,
            isNewStoreUsed = configResponse?.isNewStoreUsed ?: false
        )
    }
}

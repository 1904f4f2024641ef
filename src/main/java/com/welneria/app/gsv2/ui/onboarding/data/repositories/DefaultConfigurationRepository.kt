/*
 * Keeps the latest session configuration in memory, and only refreshConfiguration fills it. A
 * successful fetch is mapped into a Configuration, with each missing field replaced by a fixed
 * default, and stored in a StateFlow. getConfiguration reads the current value, while
 * getConfigurationAsFlow observes it. Until the first successful refresh, getConfiguration returns
 * Configuration() and the flow emits nothing. A failed refresh leaves the previous value in place.
 */
package com.welneria.app.gsv2.ui.onboarding.data.repositories

import com.welneria.app.gsv2.ui.onboarding.data.datasources.ConfigurationRemoteDataSource
import com.welneria.app.gsv2.ui.onboarding.domain.models.Configuration
import com.welneria.app.gsv2.ui.onboarding.domain.models.SessionConfigurationResponse
import com.welneria.app.gsv2.ui.onboarding.domain.models.toConfigurationBottomNav
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import app.result.Result
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class DefaultConfigurationRepository @Inject constructor(
    private val configurationRemoteDataSource: ConfigurationRemoteDataSource
): ConfigurationRepository {

    /**
     * Null means not loaded yet. Only a successful refresh writes this value.
     */
    private val sessionConfiguration = MutableStateFlow<Configuration?>(null)

    /**
     * Example: a response without configResponse yields maxPracticeVote 3, pointsAfterPracticeVote
     * 200, a welcome gift of 3 keys, 2 swaps, 2 fills and 200 points, both flags false, and
     * DEFAULT_NAV_BAR_CONFIG. Each field falls back on its own, so a partial response mixes server
     * values with these defaults.
     */
    private fun toConfiguration(sessionConfigurationResponse: SessionConfigurationResponse): Configuration {
        val configResponse = sessionConfigurationResponse.configResponse
        return Configuration(
            maxPracticeVote = configResponse?.onBoardingMaxPracticeVote ?: 3,
            pointsAfterPracticeVote = configResponse?.onBoardingPracticeVotePoints ?: 200,
            welcomeGiftKeys = configResponse?.configurationWelcomeGiftResponse?.key ?: 3,
            welcomeGiftSwaps = configResponse?.configurationWelcomeGiftResponse?.photoSwap ?: 2,
            welcomeGiftFills = configResponse?.configurationWelcomeGiftResponse?.exposureAutoFill ?: 2,
            welcomeGiftPoints = configResponse?.configurationWelcomeGiftResponse?.points ?: 200,
            isAchievementsTabDefault = configResponse?.achievementsDefaultTab ?: false,
            isNewStoreUsed = configResponse?.isNewStoreUsed ?: false,
            navBarConfig = configResponse?.bottomNav?.toConfigurationBottomNav() ?: Configuration.DEFAULT_NAV_BAR_CONFIG
        )
    }

    override fun getConfiguration(): Configuration {
        // default configuration until the session configuration has been loaded
        return sessionConfiguration.value ?: Configuration()
    }

    /**
     * Emits nothing before the first load, unlike getConfiguration, which substitutes defaults.
     */
    override fun getConfigurationAsFlow(): Flow<Configuration> = sessionConfiguration.asStateFlow().filterNotNull()

    override suspend fun refreshConfiguration(): Result<Unit> {
        // get configuration from backend
        val sessionConfigurationResult = configurationRemoteDataSource.getSessionConfiguration()
        // A non-Success result is returned as Result.Error without touching the cached value, so
        // readers keep the previous configuration or the defaults.
        return when (sessionConfigurationResult) {
            is Result.Success -> {
                sessionConfiguration.value = toConfiguration(sessionConfigurationResult.data)
                Result.Success(Unit)
            }
            else -> sessionConfigurationResult as Result.Error
        }
    }
}

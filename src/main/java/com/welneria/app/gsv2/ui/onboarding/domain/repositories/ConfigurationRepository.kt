/*
 * Declares how the Configuration is reached: read it directly, observe it as a Flow, or refresh it
 * with a suspending call that reports success or failure as a Result.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.repositories

import com.welneria.app.gsv2.ui.onboarding.domain.models.Configuration
import app.result.Result
import kotlinx.coroutines.flow.Flow

interface ConfigurationRepository {
    fun getConfiguration(): Configuration
    fun getConfigurationAsFlow(): Flow<Configuration>
    suspend fun refreshConfiguration(): Result<Unit>
}

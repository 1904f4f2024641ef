/*
 * Contract for fetching configuration by a suspend refresh, then reading it synchronously.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.gsv2.ui.onboarding.domain.models.Configuration
import app.result.Result

interface ConfigurationRepository {
    suspend fun refreshConfiguration(): Result<Unit>
    fun getConfiguration(): Configuration
}

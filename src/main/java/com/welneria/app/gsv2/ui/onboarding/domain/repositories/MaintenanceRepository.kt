package com.welneria.app.gsv2.ui.onboarding.domain.repositories

import kotlinx.coroutines.flow.Flow

interface MaintenanceRepository {
    /**
     * Returns a stream of Boolean values typed as Flow.
     */
    fun getFlow(): Flow<Boolean>
}

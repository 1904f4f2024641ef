/*
 * Exposes a maintenance flag as a flow; it starts at false, and this class itself never changes
 * it.
 */
package com.welneria.app.gsv2.ui.onboarding.data.repositories

import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DefaultMaintenanceRepository: MaintenanceRepository {

    private val flow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun getFlow(): Flow<Boolean> = flow
}

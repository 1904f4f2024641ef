package com.welneria.app.gsv2.ui.onboarding.domain.repositories

import k.a.h2.n_2

interface MaintenanceRepository {
    /**
     * Returns a stream of Boolean values typed as n_2.
     */
    fun getFlow(): n_2<Boolean>
}

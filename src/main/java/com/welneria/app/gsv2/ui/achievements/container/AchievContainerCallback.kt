package com.welneria.app.gsv2.ui.achievements.container

import app.logs.model.BaseLog

/**
 * What the achievements pages ask of the container that holds them.
 */
interface AchievContainerCallback {
    /**
     * Collapses the profile header, then runs action.
     */
    fun collapseHeader(action: () -> Unit)

    fun sendReport(log: BaseLog)
}

package com.welneria.app.gsv2.ui.goals.models.domain

/**
 * Every field is nullable, so callers must check each one.
 */
data class GoalsWidget(val status: Status?, val notification: Notification?, val pollingInfo: PollingInfo?)

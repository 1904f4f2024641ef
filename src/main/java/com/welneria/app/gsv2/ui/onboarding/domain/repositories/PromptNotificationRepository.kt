/*
 * Contract for sending PromptNotification values and for observing them through LiveData, each one
 * wrapped in a LiveDataEvent.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.repositories

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification
import com.welneria.app.gsv2.utilities.LiveDataEvent

interface PromptNotificationRepository {
    fun getPromptNotificationLiveData(): LiveData<LiveDataEvent<PromptNotification>>
    fun sendNotification(promptNotification: PromptNotification)
}

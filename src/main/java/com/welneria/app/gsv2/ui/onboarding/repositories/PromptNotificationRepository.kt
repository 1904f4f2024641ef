/*
 * Declares a source of PromptNotification values: observers read them from the LiveData wrapped in
 * LiveDataEvent, and sendNotification supplies new ones.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.challenges.models.PromptNotification
import com.welneria.app.gsv2.utilities.LiveDataEvent

interface PromptNotificationRepository {
    val promptNotificationLiveData: LiveData<LiveDataEvent<PromptNotification>>
    fun sendNotification(promptNotification: PromptNotification)
}

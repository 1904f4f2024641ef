/*
 * Relays prompt notifications to observers as LiveData, wrapping each one in a LiveDataEvent.
 * postValue lets sendNotification be called off the main thread, but LiveData may merge posts made
 * before the main thread runs, so only the last one may be delivered.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.challenges.models.PromptNotification
import com.welneria.app.gsv2.utilities.LiveDataEvent
class DefaultPromptNotificationRepository : PromptNotificationRepository {

    private val _promptNotificationLiveData = MutableLiveData<LiveDataEvent<PromptNotification>>()

    /**
     * Exposed as read-only LiveData so that only sendNotification can emit.
     */
    override val promptNotificationLiveData: LiveData<LiveDataEvent<PromptNotification>> = _promptNotificationLiveData

    override fun sendNotification(promptNotification: PromptNotification) {
        _promptNotificationLiveData.postValue(LiveDataEvent(promptNotification))
    }
}

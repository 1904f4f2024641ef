package com.welneria.app.gsv2.ui.onboarding.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository
import com.welneria.app.gsv2.utilities.LiveDataEvent

class DefaultPromptNotificationRepository: PromptNotificationRepository {

    /**
     * Holds no initial value, so observers get nothing until the first sendNotification.
     */
    private val _promptNotificationLiveData: MutableLiveData<LiveDataEvent<PromptNotification>> = MutableLiveData()
    override fun getPromptNotificationLiveData(): LiveData<LiveDataEvent<PromptNotification>> =
        _promptNotificationLiveData

    override fun sendNotification(promptNotification: PromptNotification) {
        // Splash sends from its background coroutines, so the value is posted to the main thread;
        // each call wraps a new LiveDataEvent, so an identical notification is still emitted again.
        _promptNotificationLiveData.postValue(LiveDataEvent(promptNotification))
    }
}

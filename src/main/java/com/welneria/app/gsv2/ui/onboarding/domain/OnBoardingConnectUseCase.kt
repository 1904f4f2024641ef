/*
 * Connects a user through the repository and, when that succeeds, logs a sign_up event to Firebase
 * and AppsFlyer before returning the repository's result unchanged.
 */
package com.welneria.app.gsv2.ui.onboarding.domain

import android.os.Bundle
import com.welneria.analytics.events.AppsFlyerCallback
import com.welneria.app.AppManager
import com.welneria.app.analytics.trackers.AnalyticsTracker
import app.result.Result
import com.welneria.domain.common.models.ConnectRequest
import com.welneria.domain.common.models.User
import com.welneria.domain.common.repositories.UserRepository
import javax.inject.Inject

class OnBoardingConnectUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {

    /**
     * Builds a Firebase event through AppManager from a bundle holding the user id, then logs a
     * sign_up event with an empty value map to AppsFlyer.
     */
    private fun trackAnalyticEvent(user: User) {
        val bundle = Bundle().apply {
            putString("user_id", user.userId)
        }
        // Firebase
        val firebaseAnalytics = AnalyticsTracker.firebaseAnalytics()
        val event = AppManager.instance.createEvent("sign_up", bundle)
        firebaseAnalytics.logEvent(event.name, event.params)
        //AppsFlyer
        AnalyticsTracker.appsFlyer().logEvent(AppManager.instance, "sign_up", mapOf(), AppsFlyerCallback())
    }

    suspend operator fun invoke(connectRequest: ConnectRequest): Result<User> {
        val result = userRepository.connect(connectRequest)
        // Errors return at once, so no sign-up is tracked for a failed connect.
        if (result is Result.Error) {
            return result
        }

        val user = (result as Result.Success).data
        trackAnalyticEvent(user)
        return result
    }

}

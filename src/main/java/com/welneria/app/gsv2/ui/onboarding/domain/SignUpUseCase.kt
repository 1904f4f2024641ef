package com.welneria.app.gsv2.ui.onboarding.domain

import android.os.Bundle
import com.welneria.analytics.events.AppsFlyerCallback
import com.welneria.app.AppManager
import com.welneria.app.analytics.trackers.AnalyticsTracker
import com.welneria.app.gsv2.data.storages.local.Prefs
import app.result.Result
import com.welneria.domain.common.models.AnonymousSignUpRequest
import com.welneria.domain.common.models.SignUpRequest
import com.welneria.domain.common.models.User
import com.welneria.domain.common.repositories.UserRepository
import javax.inject.Inject

class SignUpUseCase @Inject constructor(
	private val userRepository: UserRepository,
) {

	private fun trackAnonymousSignUp() {
		// Left empty, so anonymous_signup carries no parameters, unlike sign_up, which sends
		// user_id.
		val bundle = Bundle()
		// Firebase
		val firebaseAnalytics = AnalyticsTracker.firebaseAnalytics()
		val event = AppManager.instance.createEvent("anonymous_signup", bundle)
		firebaseAnalytics.logEvent(event.name, event.params)
		//AppsFlyer
		AnalyticsTracker.appsFlyer().logEvent(AppManager.instance, "anonymous_signup", mapOf(), AppsFlyerCallback())
	}

	/**
	 * Errors return before any flag or id is set. On success, the Braze flag and the Firebase and
	 * AppsFlyer user ids are set for every request type. Only an AnonymousSignUpRequest also logs
	 * anonymous_signup.
	 */
	suspend operator fun invoke(request: SignUpRequest): Result<User> {
		val result = userRepository.signUp(request)
		if (result is Result.Error) {
			return result
		}

		val user = (result as Result.Success).data

		Prefs.putBooleanAsync("changedBrazeUserId", true)
		AnalyticsTracker.firebaseAnalytics().setUserId(user.userId)
		AnalyticsTracker.appsFlyer().setCustomerUserId(user.userId)

		if (request is AnonymousSignUpRequest) {
			trackAnonymousSignUp()
		}
		return result
	}

}

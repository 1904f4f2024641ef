/*
 * Signs a user up through the repository and, on success, flags the Braze user id as changed and
 * sets the new id as the Firebase user id and the AppsFlyer customer id.
 */
package com.welneria.app.gsv2.ui.onboarding.domain

import android.os.Bundle
import app.analytics2.AppsFlyerRequestLogger
import com.welneria.app.AppManager
import app.injection.PermissionActivity
import com.welneria.app.gsv2.data.storages.local.Prefs
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.AnonymousSignUp
import com.welneria.app.gsv2.ui.challenges.models.SignUp
import com.welneria.app.gsv2.ui.challenges.models.User
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository
import javax.inject.Inject

class SignUpUseCase @Inject constructor(
	private val userRepository: UserRepository,
) {

	/**
	 * The event carries an empty bundle and an empty AppsFlyer value map, so only the name
	 * anonymous_signup is sent.
	 */
	private fun trackAnonymousSignUp() {
		val bundle = Bundle()
		// Firebase
		val firebaseAnalytics = PermissionActivity.getFirebaseAnalytics()
		val event = AppManager.instance.buildEvent("anonymous_signup", bundle)
		firebaseAnalytics.logEvent(event.eventName, event.bundle)
		//AppsFlyer
		PermissionActivity.getAppsFlyerLib().logEvent(AppManager.instance, "anonymous_signup", mapOf(), AppsFlyerRequestLogger())
	}

	suspend operator fun invoke(request: SignUp): Result<User> {
		val result = userRepository.signUp(request)
		if (result is Result.Error) {
			return result
		}

		val user = (result as Result.Success<User>).data

		Prefs.putBooleanAsync("changedBrazeUserId", true)
		PermissionActivity.getFirebaseAnalytics().setUserId(user.id)
		PermissionActivity.getAppsFlyerLib().setCustomerUserId(user.id)

		// Only anonymous sign-ups are tracked here; other SignUp types still get the id setup
		// above but no event.
		if (request is AnonymousSignUp) {
			trackAnonymousSignUp()
		}
		return result
	}

}

/*
 * Creates an account from a SessionState through RemoteDataSource2 and returns the result. Each
 * call inserts one log entry: a FetchingErrorLog on failure or a CredentialUpdateLog on success.
 * On success it also sets the changedBrazeUserId flag and hands the new id to PermissionActivity
 * and AppsFlyer. It sends anonymous_signup analytics only when the session is Initial.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.usecases

import android.os.Bundle
import app.analytics2.AppsFlyerRequestLogger
import com.welneria.app.AppManager
import com.welneria.app.gsv2.data.storages.local.Prefs
import app.injection.PermissionActivity
import app.result.Result
import app.auth.Initial
import app.auth.SessionState
import app.auth.model.User
import app.data.source2.RemoteDataSource2
import app.logs.model.CredentialUpdateLog
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import javax.inject.Inject

class SignUpUseCase @Inject constructor(
    private val userRepository: RemoteDataSource2,
    private val insertLogsUseCase: InsertLogsUseCase
) {

    suspend operator fun invoke(sessionState: SessionState): Result<User> {

        when (val response = userRepository.signUp(sessionState)) {
            is Result.Failure -> {
                // After the error is logged, the failure is returned as is, with no ids set and no
                // analytics sent.
                insertLogsUseCase.invoke(FetchingErrorLog(response.exception))
                return response
            }
            is Result.Success -> {
                insertLogsUseCase.invoke(CredentialUpdateLog("api 'create_anonymous_user' success, user_name: ${response.data.username}"))

                Prefs.putBooleanAsync("changedBrazeUserId", true)

                PermissionActivity.setUserId2(response.data.id)
                PermissionActivity.mAppsFlyerAnalytics.setCustomerUserId(response.data.id)
                // Other SessionState values still get their ids registered but send no event.
                if (sessionState is Initial) {
                    trackAnonymousSignUp()
                }
                return response
            }
        }
    }

    /**
     * Sends anonymous_signup to Firebase, built by AppManager.buildEvent with an empty bundle, and
     * to AppsFlyer with no extra values.
     */
    private fun trackAnonymousSignUp() {
        val firebaseAnalytics = PermissionActivity.mFirebaseAnalytics
        val firebaseLogHelper = AppManager.getInstance().buildEvent("anonymous_signup", Bundle())

        firebaseAnalytics.logEvent(firebaseLogHelper.eventName, firebaseLogHelper.bundle)
        PermissionActivity.mAppsFlyerAnalytics
            .logEvent(AppManager.getInstance(), "anonymous_signup", emptyMap(), AppsFlyerRequestLogger())
    }
}

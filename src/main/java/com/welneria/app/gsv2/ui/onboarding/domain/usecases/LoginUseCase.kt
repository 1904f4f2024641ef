/*
 * Logs a member in through RemoteDataSource2. A failed login is returned unchanged. On success the
 * code resets onboarding state, passes the member id to AppsFlyer, PermissionActivity and Braze
 * (Appboy), records sign-up or sign-in analytics, and returns a User built from that id.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.usecases

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import app.analytics2.AnalyticsEvent
import app.analytics2.AppsFlyerRequestLogger
import app.analytics2.MixpanelTracker
import com.welneria.app.AppManager
import app.analytics.initialize
import app.analytics.InAppMessageListener
import com.welneria.app.gsv2.data.storages.local.Prefs
import app.injection.PermissionActivity
import app.result.Result
import app.auth.EmailLogin
import app.auth.FacebookLogin
import app.auth.LoginRequest
import app.auth.model.Login
import app.auth.model.User
import app.data.source2.RemoteDataSource2
import app.onboarding.repository2.OnBoardingRepository
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val userRepository: RemoteDataSource2,
    private val onBoardingRepository: OnBoardingRepository,
    private val mixpanelAnalytics: MixpanelTracker
) {

    suspend operator fun invoke(loginRequest: LoginRequest, activity: Activity): Result<User> {
        // This is read before login, so the id that track reports as anonymous_member_id belongs
        // to the member from before the login.
        val oldUser = userRepository.currentMember()
        val loginResponse = userRepository.login(loginRequest)
        when(loginResponse) {
            is Result.Failure -> {
                // On failure nothing below runs, so onboarding state, SDK user ids and analytics
                // stay as they were.
                return loginResponse
            }
            is Result.Success -> {
                // These three calls mark onboarding as skipped, clear its saved section and clear
                // the new-onboarding flag.
                onBoardingRepository.skipOnBoarding()
                onBoardingRepository.clearSection()
                onBoardingRepository.setNewOnBoarding(false)
                // The same memberId goes to AppsFlyer both directly and through
                // PermissionActivity's static helpers.
                AppsFlyerLib.getInstance()
                    .setCustomerUserId(loginResponse.data.memberId)
                PermissionActivity
                    .setUserId2(loginResponse.data.memberId)
                PermissionActivity
                    .mAppsFlyerAnalytics.setCustomerUserId(loginResponse.data.memberId)
                // The activity is used for initialize and Braze setup. The lifecycle listener is
                // registered only when the API level is 29 or higher.
                initialize(activity)
                AppboyLogger.setLogLevel(2)
                AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageListener())
                if (Build.VERSION.SDK_INT >= 29) activity.registerActivityLifecycleCallbacks(
                    AppboyLifecycleCallbackListener()
                )
                Appboy.getInstance(activity).changeUser(loginResponse.data.memberId)
                // This flag records that Braze was switched to the member id just above.
                Prefs.putBooleanAsync("changedBrazeUserId", true)

                track(loginRequest, loginResponse.data, oldUser)
                // Only the member id is carried over, and the second User argument is an empty
                // string.
                return Result.Success(User(loginResponse.data.memberId, ""))
            }
        }
    }

    /**
     * Mixpanel receives sign_up or sign_in with the same properties, depending on login.isSignUp.
     * Only sign-ups are also sent to Firebase, with user_id in the bundle, and to AppsFlyer.
     */
    private fun track(loginRequest: LoginRequest, login: Login, oldMember: User) {
        // For example, a FacebookLogin gives "facebook", an EmailLogin gives "email", and any
        // other LoginRequest gives an empty string.
        val service = if (loginRequest is FacebookLogin) "facebook" else if (loginRequest is EmailLogin) "email" else ""
        if (login.isSignUp) {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "sign_up",
                    mapOf(
                        "service" to service,
                        "member_id" to login.memberId,
                        "anonymous_member_id" to oldMember.id,
                        "ui_name" to "primary_sign_in",
                        "ui_type" to "bottom_sheet"
                    )
                )
            )
            val bundle = Bundle()
            bundle.putString("user_id", login.memberId)
            val firebaseAnalytics = PermissionActivity.mFirebaseAnalytics
            val firebaseLogHelper = AppManager.getInstance().buildEvent("sign_up", bundle)
            firebaseAnalytics.logEvent(firebaseLogHelper.eventName, firebaseLogHelper.bundle)
            PermissionActivity.mAppsFlyerAnalytics
                .logEvent(AppManager.getInstance(), "sign_up", emptyMap(), AppsFlyerRequestLogger())
        } else {
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    "sign_in",
                    mapOf(
                        "service" to service,
                        "member_id" to login.memberId,
                        "anonymous_member_id" to oldMember.id,
                        "ui_name" to "primary_sign_in",
                        "ui_type" to "bottom_sheet"
                    )
                )
            )
        }
    }

}

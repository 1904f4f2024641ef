/*
 * Logs a user in through the repository and, on success, marks both onboarding flows as skipped,
 * links the member id to AppsFlyer, Firebase and Braze, and reports the login. Invoke runs these
 * steps in a fixed order: it reads the current user, logs in, and stops early on an error. It then
 * configures Braze against the given activity before switching the Braze user. Last, it passes the
 * request, the new login and the earlier user to track.
 */
package com.welneria.app.gsv2.ui.onboarding.domain

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.configuration.AppboyConfig
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appsflyer.AppsFlyerLib
import com.welneria.analytics.events.AppsFlyerCallback
import com.welneria.analytics.events.MixpanelAnalytics
import com.welneria.analytics.events.MixpanelEvent
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.analytics.trackers.AnalyticsTracker
import com.welneria.app.appboy.InAppMessageListener
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository
import app.result.Result
import com.welneria.domain.common.models.EmailLoginRequest
import com.welneria.domain.common.models.FacebookLoginRequest
import com.welneria.domain.common.models.Login
import com.welneria.domain.common.models.LoginRequest
import com.welneria.domain.common.models.User
import com.welneria.domain.common.repositories.UserRepository
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val mixpanelAnalytics: MixpanelAnalytics
) {
    suspend operator fun invoke(request: LoginRequest, activity: Activity): Result<User> {
        // Read before the login call, so track can report this user's id as the anonymous member
        // id next to the new member id.
        val currentUser = userRepository.getCurrentUser()
        val result = userRepository.login(request)
        // On failure the error is returned unchanged, and none of the onboarding, SDK or analytics
        // steps run.
        if (result is Result.Error) {
            return result
        }

        onBoardingRepository.skipOnBoarding()
        onBoardingRepository.skipDefaultOnBoarding()

        // The cast holds because an Error result has already returned above.
        val loggedInUser = (result as Result.Success).data
        // The same member id is set as the AppsFlyer customer id here and again through
        // AnalyticsTracker two lines below.
        AppsFlyerLib.getInstance().setCustomerUserId(loggedInUser.memberId)

        AnalyticsTracker.firebaseAnalytics().setUserId(loggedInUser.memberId)
        AnalyticsTracker.appsFlyer().setCustomerUserId(loggedInUser.memberId)

        // Braze setup for the logged-in user
        Appboy.configure(
            activity,
            AppboyConfig.Builder()
                .setApiKey("YOUR_BRAZE_API_KEY")
                .setCustomEndpoint("SDK.iad-03.braze.com")
                .setIsLocationCollectionEnabled(true)
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
                .setSmallNotificationIcon(activity.resources.getResourceEntryName(R.drawable.sutter_welneria))
                .setLargeNotificationIcon(activity.resources.getResourceEntryName(R.drawable.ic_stat_notification))
                .setHandlePushDeepLinksAutomatically(true)
                .setTriggerActionMinimumTimeIntervalSeconds(0)
                .build()
        )
        AppboyLogger.setLogLevel(2)
        // Installs the custom in-app message listener on the shared manager after Braze has been
        // configured.
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageListener())
        // The lifecycle listener is registered on the activity only on API 29 and above; older
        // versions skip this step.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
        }
        // Runs after configure, so the user switch uses the Braze instance set up above.
        Appboy.getInstance(activity).changeUser(loggedInUser.memberId)
        // Records in preferences, without waiting, that the Braze user id was switched;
        // SignUpUseCase writes the same key.
        Prefs.putBooleanAsync("changedBrazeUserId", true)

        track(request, loggedInUser, currentUser)
        // The returned User holds the member id and an empty second value, not the full Login
        // data.
        return Result.Success(User(loggedInUser.memberId, ""))
    }

    private fun track(request: LoginRequest, loggedInUser: Login, currentUser: User) {
        // Facebook requests give "facebook", email requests give "email", and any other request
        // type gives an empty string.
        val service = when (request) {
            is FacebookLoginRequest -> "facebook"
            is EmailLoginRequest -> "email"
            else -> ""
        }
        val memberId = loggedInUser.memberId
        val anonymousMemberId = currentUser.userId
        // New accounts get a sign_up event in Mixpanel, Firebase and AppsFlyer; existing accounts
        // get only a Mixpanel sign_in event with the same properties.
        if (loggedInUser.isNewUser) {
            mixpanelAnalytics.track(
                MixpanelEvent(
                    "sign_up",
                    mapOf(
                        "service" to service,
                        "member_id" to memberId,
                        "anonymous_member_id" to anonymousMemberId,
                        "ui_name" to "primary_sign_in",
                        "ui_type" to "bottom_sheet"
                    )
                )
            )
            // Firebase receives the member id under user_id, while AppsFlyer gets an empty value
            // map.
            val payload = Bundle().apply {
                putString("user_id", loggedInUser.memberId)
            }
            val firebaseAnalytics = AnalyticsTracker.firebaseAnalytics()
            val event = AppManager.instance.createEvent("sign_up", payload)
            firebaseAnalytics.logEvent(event.name, event.params)
            AnalyticsTracker.appsFlyer().logEvent(AppManager.instance, "sign_up", mapOf(), AppsFlyerCallback())
        } else {
            mixpanelAnalytics.track(
                MixpanelEvent(
                    "sign_in",
                    mapOf(
                        "service" to service,
                        "member_id" to memberId,
                        "anonymous_member_id" to anonymousMemberId,
                        "ui_name" to "primary_sign_in",
                        "ui_type" to "bottom_sheet"
                    )
                )
            )
        }
    }
}

/*
 * Drives the splash and onboarding screen by turning the user mode and sign-up results into
 * SplashState values published on splashStateLD. The flow starts in observeUserState, which
 * collects the repository's user-mode flow on the IO dispatcher and picks main, continue-options
 * or onboarding, refreshing and applying the A/B configuration along the way. skipOnBoarding and
 * onBoardingPassed first run an anonymous sign-up through startUserCreationFlow, which tags the
 * new user in Mixpanel, AppsFlyer and Braze. Only then do they record onboarding progress.
 * handleDeeplink sets the state synchronously from an incoming intent, so it must run on the main
 * thread.
 */
package com.welneria.app.gsv2.ui.onboarding.splash

import app.analytics.InAppMessageListener
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.UserMode
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appboy.Appboy
import com.appboy.configuration.AppboyConfig
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appsflyer.AppsFlyerLib
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.util.Prefs
import com.welneria.app.gsv2.ui.challenges.models.PromptNotification
import com.welneria.app.gsv2.ui.onboarding.domain.SignUpUseCase
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingPage
import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository
import com.welneria.app.gsv2.ui.onboarding.repositories.PromptNotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.welneria.app.gsv2.ui.challenges.models.User
import com.welneria.app.gsv2.ui.challenges.models.AnonymousSignUp
class SplashViewModelImpl(
    private val signUpUseCase: SignUpUseCase,
    private val userRepository: UserRepository,
    private val configurationRepository: ConfigurationRepository,
    private val promptNotificationRepository: PromptNotificationRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val mixpanelAnalytics: MixpanelTracker
) : ViewModel(), SplashViewModel {

    /**
     * Holds the current user-mode collector so that a repeated observeUserState call replaces it
     * instead of stacking a second collector.
     */
    private var userModeJob: Job? = null

    /**
     * States are posted from IO coroutines with postValue, and set with value only in
     * handleDeeplink.
     */
    override val splashStateLD = MutableLiveData<SplashState>()

    /**
     * Fires "app_start" once per ViewModel instance, with no properties.
     */
    init {
        mixpanelAnalytics.trackEvent(AnalyticsEvent("app_start", emptyMap()))
    }

    override fun observeUserState() {
        // Cancels the previous collector before starting a new one.
        userModeJob?.cancel()
        userModeJob = viewModelScope.launch(Dispatchers.IO) {
            userRepository.getUserModeFlow().collect {
                // Each branch ends with its own A/B configuration update. return@collect only
                // finishes handling the current emission, and the collector keeps running for
                // later modes.
                when (it) {
                    UserMode.LOGGED_IN -> {
                        configurationRepository.refreshConfiguration()
                        onBoardingRepository.skipOnBoarding(it)
                        splashStateLD.postValue(SplashState.ShowMain())
                        AppManager.getInstance().abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
                        return@collect
                    }
                    // ANONYMOUS posts nothing here and falls through to the onboarding check
                    // below, so an anonymous user sees either the initial onboarding or the main
                    // screen.
                    UserMode.ANONYMOUS -> configurationRepository.refreshConfiguration()
                    UserMode.NONE -> {
                        splashStateLD.postValue(SplashState.ShowContinueOptions)
                        AppManager.getInstance().abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
                        return@collect
                    }

                }
                // When the initial onboarding is still due, this emission stops before the LOGIN
                // prompt notification is sent.
                if (onBoardingRepository.showInitialOnBoarding()) {
                    splashStateLD.postValue(SplashState.ShowOnBoarding)
                    AppManager.getInstance().abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
                    return@collect
                }
                promptNotificationRepository.sendNotification(PromptNotification.LOGIN)
                splashStateLD.postValue(SplashState.ShowMain())
                AppManager.getInstance().abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
            }
        }
    }

    override fun continueAsAGuest(context: Context) {
        // Only logs the choice and moves to onboarding. No account is created until skipOnBoarding
        // or onBoardingPassed runs the sign-up.
        sendAnalytics("loader", "lets_play")
        splashStateLD.postValue(SplashState.ShowOnBoarding)
    }

    override fun skipOnBoarding(context: Context) {
        // Launched without a dispatcher, so the coroutine uses viewModelScope's default
        // dispatcher. The error branch shows a Toast from it.
        viewModelScope.launch() {
            when (val result = startUserCreationFlow(context)) {
                is Result.Success -> {
                    // On success the skipped flag is written to the repository, to Prefs and to
                    // the session preferences, which commit synchronously. The user mode is
                    // switched to LOGGED_IN only after all three writes.
                    onBoardingRepository.skipOnBoarding()
                    Prefs.getInstance().storeSkippedOnBoarding(true)
                    AppManager.getInstance().userSession.editor.putBoolean("Is_OnBoarding_Skipped", true).commit()
                    userRepository.setUserMode(UserMode.LOGGED_IN)
                }
                is Result.Error -> {
                    Toast.makeText(
                        AppManager.getInstance(),
                        result.exception.message ?: "XXX",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }

    override fun onBoardingPassed(context: Context, page: OnBoardingPage) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is recorded and no state is posted when sign-up fails, so the screen stays
            // where it is.
            if (startUserCreationFlow(context) !is Result.Success) return@launch
            onBoardingRepository.skipDefaultOnBoarding()
            // Only the MOVE_UP page marks the initial onboarding as passed. Other pages only skip
            // the default onboarding.
            if (page == OnBoardingPage.MOVE_UP) {
                onBoardingRepository.initialOnBoardingPassed()
            }
            promptNotificationRepository.sendNotification(PromptNotification.LOGIN)
            // Waits one second after sending the LOGIN notification before switching to the main
            // screen.
            delay(1000)
            splashStateLD.postValue(SplashState.ShowMain())
        }
    }

    override fun handleDeeplink(intent: Intent?): Boolean {
        intent?.data?.let {
            // For example, a URI with path /onboarding/connect gives the segments ["onboarding",
            // "connect"], which opens sign-up and returns true.
            if (it.pathSegments.size == 2 && it.pathSegments[0] == "onboarding" &&
                it.pathSegments[1] == "connect"
            ) {
                splashStateLD.value = SplashState.ShowSignUp
            } else {
                when {
                    // Any other link opens the main screen with the intent attached, but only when
                    // a session token exists. Without one, the method shows the continue options
                    // and returns false.
                    AppManager.getInstance().userSession.token.isNullOrEmpty() -> {
                        splashStateLD.value = SplashState.ShowContinueOptions
                        return false
                    }
                    else -> {
                        splashStateLD.value = SplashState.ShowMain(intent)
                    }
                }
            }
        }
        // Returns true when a link was handled. A null intent or data changes no state and returns
        // false.
        return intent?.data != null
    }

    /**
     * Returns the sign-up result unchanged. The analytics event, the AppsFlyer customer id and the
     * Braze user are set only on success.
     */
    suspend fun startUserCreationFlow(context: Context): Result<User> {
        val result = signUpUseCase(AnonymousSignUp)
        result.onSuccess { user ->
            reportUserSignUp(user.id)
            AppsFlyerLib.getInstance().setCustomerUserId(user.id)
            initAndSetBrazeUser(context, user.id)
        }
        return result
    }

    /**
     * All events from here share the "intro" onboarding stage and the "screen" UI type.
     */
    override fun sendAnalytics(uiName: String, uiAction: String) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "onboarding",
                mapOf(
                    "onboarding_stage" to "intro",
                    "ui_name" to uiName,
                    "ui_type" to "screen",
                    "ui_action" to uiAction
                )
            )
        )
    }

    override fun reportUserSignUp(memberId: String) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                eventName = "anonymous_signup",
                mapOf(
                    "onboarding_stage" to "intro",
                    "ui_name" to "anonymous_signup",
                    "member_id" to memberId
                )
            )
        )
    }

    override fun reportUserSignOut(memberId: String) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                eventName = "sign_out",
                mapOf("ui_action" to "sign_out_click", "ui_type" to "click", "member_id" to memberId)
            )
        )
    }


    /**
     * Builds and applies a full Braze configuration on every call, then switches the Braze user to
     * userId. Setting the trigger interval to 0 lets in-app message triggers fire without a
     * minimum gap.
     */
    fun initAndSetBrazeUser(context: Context, userId: String?) {
        val cfg = AppboyConfig.Builder()
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setCustomEndpoint("SDK.iad-03.braze.com")
            .setIsLocationCollectionEnabled(true)
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
            .setSmallNotificationIcon(context.resources.getResourceEntryName(R.drawable.ic_stat_notification))
            .setLargeNotificationIcon(context.resources.getResourceEntryName(R.drawable.sutter_welneria))
            .setHandlePushDeepLinksAutomatically(true)
            .setTriggerActionMinimumTimeIntervalSeconds(0)
            .build()

        Appboy.configure(context, cfg)
        // Sets verbose Braze logging and a custom in-app message listener before the user change.
        AppboyLogger.setLogLevel(Log.VERBOSE)
        AppboyInAppMessageManager.getInstance()
            .setCustomInAppMessageManagerListener(InAppMessageListener())

        Appboy.getInstance(context).changeUser(userId)
    }
}

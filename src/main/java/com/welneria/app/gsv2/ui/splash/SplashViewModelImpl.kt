/*
 * Decides which screen follows the splash loader and publishes that choice as a SplashState
 * through splashStateLD. Once loading ends, observeUserState collects the login state and routes
 * each emission to main, to onboarding-or-main, or to continue options, refreshing configuration
 * and updating A/B testing along the way. Skipping onboarding and passing onboarding both create
 * an anonymous user through startUserCreationFlow, which on success reports the sign-up and
 * registers the new id with AppsFlyer and the Appboy SDK. Mixpanel events are sent alongside,
 * mostly from coroutines in viewModelScope, so they are cancelled together with the ViewModel.
 */
package com.welneria.app.gsv2.ui.splash

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appsflyer.AppsFlyerLib
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingPage
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.SignUpUseCase
import com.welneria.app.gsv2.ui.splash.SplashState.ShowContinueOptions
import com.welneria.app.gsv2.ui.splash.SplashState.ShowMain
import com.welneria.app.gsv2.ui.splash.SplashState.ShowOnBoarding
import com.welneria.app.gsv2.utilities.toSnackBar
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.onboarding.models.OnBoardingSection.NewOnBoardingSection
import app.analytics.AnalyticsEvent
import app.analytics.initialize
import app.analytics.AnalyticsTracker
import app.analytics.InAppMessageListener
import app.analytics2.AnalyticsEvent as MixedAnalyticsEvent
import app.analytics2.MixpanelTracker
import app.auth.Completed
import app.auth.Initial
import app.auth.SessionState
import app.auth.model.User
import app.auth.state.LoginState
import app.data.source2.RemoteDataSource2
import app.onboarding.repository2.OnBoardingRepository
import app.onboarding.usecase.GetOnBoardingAbTestUseCase
import app.result.Result
import com.appboy.Appboy
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * All collaborators are injected; the configuration, prompt-notification and onboarding
 * repositories are internal rather than private, so other code in the same module can reach them.
 */
class SplashViewModelImpl @Inject constructor(
    private val signUpUseCase: SignUpUseCase,
    private val userRepository: RemoteDataSource2,
    internal val configurationRepository: ConfigurationRepository,
    private val brazeEventsManager: AnalyticsTracker,
    internal val promptNotificationRepository: PromptNotificationRepository,
    internal val onBoardingRepository: OnBoardingRepository,
    private val mixpanelAnalytics: MixpanelTracker,
    private val getOnBoardingAbTestUseCase: GetOnBoardingAbTestUseCase,
    private val splashDeepLinkHandler: SplashDeepLinkHandler
) :
    ViewModel(), SplashViewModel {

    /**
     * The single output of this ViewModel. Background coroutines write it with postValue, and
     * handleDeepLink writes it with setValue. If several values are posted before the main thread
     * runs, observers receive only the last one.
     */
    override val splashStateLD = MutableLiveData<SplashState>()

    /**
     * Holds the running login-state collection, so that repeated calls to observeUserState replace
     * the collector instead of stacking a second one.
     */
    private var userModeJob: Job? = null

    init {
        // Fires once for each ViewModel instance, at construction, before any loader event.
        mixpanelAnalytics.trackEvent(MixedAnalyticsEvent(eventName = "app_start", map = emptyMap()))
    }

    /**
     * Within this class it is called only from startUserCreationFlow after a successful sign-up,
     * so userId is the id of the user just created. The library is initialized and the in-app
     * message listener is set before changeUser.
     */
    internal fun initAndSetBrazeUser(context: Context, userId: String) {
        //init analytics library
        initialize(context)
        AppboyLogger.setLogLevel(2)
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageListener())

        Appboy.getInstance(context).changeUser(userId)
    }

    /**
     * Routes the splash screen according to the user's login state
     * */
    private fun observeUserState() {
        userModeJob?.cancel()
        // Runs on Dispatchers.Default, which is why every branch below posts its state instead of
        // setting it.
        userModeJob = viewModelScope.launch(Dispatchers.Default) {
            // Each emission routes the splash again. For example, if the LOGGED_IN state that
            // skipOnBoarding saves is emitted here, this collector posts ShowMain.
            userRepository.observeLoginState().collect {
                when (it) {
                    LoginState.LOGGED_IN -> {
                        // Configuration is refreshed first, so the getConfiguration read at the
                        // end of this branch comes after the refresh.
                        this@SplashViewModelImpl.configurationRepository.refreshConfiguration()
                        onBoardingRepository.trackAction(it)
                        splashStateLD.postValue(ShowMain)
                        AppManager.instance.abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
                    }
                    LoginState.ON_BOARDING -> {
                        this@SplashViewModelImpl.configurationRepository.refreshConfiguration()
                        showOnBoardingOrMain()
                        AppManager.instance.abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
                    }
                    else -> {
                        // Covers every other LoginState. Configuration is not refreshed here, so
                        // the A/B manager gets whatever getConfiguration currently holds.
                        splashStateLD.postValue(ShowContinueOptions)
                        AppManager.instance.abTestingManager.updateConfiguration(configurationRepository.getConfiguration())
                    }
                }
            }
        }
    }

    /**
     * The cached section info is read before the branch, although only the new-onboarding path
     * uses it. The older path checks getOnBoardingSectionInfo instead.
     */
    private fun showOnBoardingOrMain() {
        val onBoardingSectionInfo =
            onBoardingRepository.getCachedOnBoardingSectionInfo()

        if (onBoardingRepository.isNewOnBoarding()) {
            splashStateLD.postValue(
                ShowOnBoarding(
                    true,
                    onBoardingSectionInfo.onBoardingSection
                )
            )
        } else {
            // For the older onboarding flow, a login prompt notification is sent only when the
            // stored section ordinal is 0 or 1. Ordinal 2 or higher goes straight to main.
            if (onBoardingRepository.getOnBoardingSectionInfo().onBoardingSection.ordinal < 2) {
                promptNotificationRepository.sendNotification(PromptNotification.LOGIN)
            }
            splashStateLD.postValue(ShowMain)
        }
    }

    /**
     * Returns the sign-up result unchanged. Only on success does it report the sign-up, set the
     * AppsFlyer customer id and switch the Appboy user, in that order. A failure passes through
     * with none of these side effects.
     */
    internal suspend fun startUserCreationFlow(
        context: Context,
        section: SessionState
    ): Result<User> {
        val userResult = signUpUseCase.invoke(section)
        userResult.onSuccess {
            reportUserSignUp(it.id)
            AppsFlyerLib.getInstance().setCustomerUserId(it.id)
            initAndSetBrazeUser(context, it.id)
        }
        return userResult
    }

    /**
     * Always ends in ShowOnBoarding, whether or not the A/B use case succeeds. For example, a
     * Failure shows its message (when non-null) as a snackbar, then posts ShowOnBoarding(false,
     * cachedSection). Only a Result.Success makes the flag true.
     */
    override fun continueAsAGuest(context: Context) {
        sendLoaderAnalytics("get_started")

        viewModelScope.launch {
            val onBoardingResult = getOnBoardingAbTestUseCase.execute()

            if (onBoardingResult is Result.Failure) {
                onBoardingResult.exception.message?.toSnackBar()
            }

            this@SplashViewModelImpl.splashStateLD.postValue(
                ShowOnBoarding(
                    onBoardingResult is Result.Success,
                    section = this@SplashViewModelImpl.onBoardingRepository.getCachedOnBoardingSectionInfo().onBoardingSection
                )
            )
        }
    }

    /**
     * Login-state observation starts only here, so routing to main, onboarding or continue options
     * waits until the loader reports its end.
     */
    override fun endLoading() {
        viewModelScope.launch {
            sendLoaderAnalytics("load_end")
        }

        observeUserState()
    }

    /**
     * A null result from the handler leaves the current state untouched. setValue works here
     * because viewModelScope launches on the main dispatcher.
     */
    override fun handleDeepLink(data: Uri) {
        viewModelScope.launch {
            splashDeepLinkHandler.handleDeepLink(data)?.let(splashStateLD::setValue)
        }
    }

    /**
     * The analytics are queued before user creation starts. screenAction is chosen by the
     * completion flag: completed gives button_show_me_how, otherwise button_take_tour.
     */
    override fun onBoardingPassed(
        context: Context,
        page: OnBoardingPage,
        section: OnBoardingSection
    ) {
        val screenName = page.onBoardingPageAnalytics.uiName

        val screenAction =
            if (onBoardingRepository.isOnBoardingCompleted()) "button_show_me_how" else "button_take_tour"

        sendOnBoardingAnalytics(screenName, screenAction)

        viewModelScope.launch(Dispatchers.Default) {
            // A NewOnBoardingSection signs up with a Completed session; any other section signs up
            // with Initial.
            val sessionState =
                if (section is NewOnBoardingSection) Completed else Initial

            val result =
                startUserCreationFlow(
                    context,
                    sessionState,
                )

            // On failure nothing is posted, so the splash stays on its current state.
            if (result is Result.Success) {
                // Section data is cleared and the repository reset before the login prompt and the
                // switch to main; the guided onboarding goes on at the section after the tour.
                onBoardingRepository.clearSection()
                onBoardingRepository.reset()
                onBoardingRepository.getSectionFor(app.onboarding.model.OnBoardingSectionInfo(section, null, null))
                promptNotificationRepository.sendNotification(PromptNotification.LOGIN)
                delay(1_000)
                splashStateLD.postValue(ShowMain)
            }
        }
    }

    /**
     * Sends a Mixpanel sign_out event keyed by the given member id; nothing in this class calls
     * it.
     */
    override fun reportUserSignOut(memberId: String) {
        mixpanelAnalytics.trackEvent(
            MixedAnalyticsEvent(
                eventName = "sign_out",
                map = mapOf(
                    Pair("ui_action", "sign_out_click"),
                    Pair("ui_type", "click"),
                    Pair("member_id", memberId)
                )
            )
        )
    }

    /**
     * Within this class it is called from startUserCreationFlow on each successful sign-up, with
     * the new user's id.
     */
    override fun reportUserSignUp(memberId: String) {
        mixpanelAnalytics.trackEvent(
            MixedAnalyticsEvent(
                eventName = "anonymous_signup",
                map = mapOf(
                    Pair("onboarding_stage", "intro"),
                    Pair("ui_name", "anonymous_signup"),
                    Pair("member_id", memberId)
                )
            )
        )
    }

    /**
     * Forwards the event unchanged to the injected AnalyticsTracker.
     */
    override fun sendBrazeEvent(event: AnalyticsEvent) {
        brazeEventsManager.logAnalyticsEvent(event)
    }

    /**
     * Launches its own coroutine, so callers never wait on Mixpanel. The ui_action values used in
     * this class are get_started, load_start and load_end.
     */
    override fun sendLoaderAnalytics(uiAction: String) {
        viewModelScope.launch {
            mixpanelAnalytics.trackEvent(
                MixedAnalyticsEvent(
                    eventName = "splash_screen",
                    map = mapOf(
                        Pair("ui_name", "loader"),
                        Pair("ui_type", "screen"),
                        Pair("ui_action", uiAction)
                    )
                )
            )
        }
    }

    /**
     * The completion flag picks the event name. Only new_onboarding carries member_id, taken from
     * the onboarding user id.
     */
    override fun sendOnBoardingAnalytics(uiName: String, uiAction: String) {
        viewModelScope.launch {
            if (onBoardingRepository.isOnBoardingCompleted()) {
                mixpanelAnalytics.trackEvent(
                    MixedAnalyticsEvent(
                        eventName = "new_onboarding",
                        map = mapOf(
                            Pair("onboarding_stage", "intro"),
                            Pair("ui_name", uiName),
                            Pair("ui_type", "screen"),
                            Pair("ui_action", uiAction),
                            Pair(
                                "member_id",
                                onBoardingRepository.getOnBoardingUserId()
                            )
                        )
                    )
                )
            } else {
                mixpanelAnalytics.trackEvent(
                    MixedAnalyticsEvent(
                        eventName = "onboarding",
                        map = mapOf(
                            Pair("onboarding_stage", "intro"),
                            Pair("ui_name", uiName),
                            Pair("ui_type", "screen"),
                            Pair("ui_action", uiAction)
                        )
                    )
                )
            }
        }
    }

    /**
     * Creates an anonymous user and then stores a flag
     * which indicates that the user skipped on boarding
     *
     */
    override fun skipOnBoarding(context: Context) {
        // This does not post a splash state itself. On success it saves LOGGED_IN, and the move to
        // main depends on the login-state collector seeing that state.
        viewModelScope.launch {
            startUserCreationFlow(context, Initial).run {
                if (this is Result.Success) {
                    onBoardingRepository.skipOnBoarding()

                    val preferences = AppManager.instance.userSession
                    preferences.setSignUpClaimPassed(true)
                    // The skip flag is committed before the login state is saved on the next line,
                    // and the boolean result of commit is not checked.
                    preferences.editor.putBoolean("Is_OnBoarding_Skipped", true).commit()

                    userRepository.saveLoginState(LoginState.LOGGED_IN)
                } else if (this is Result.Failure) {
                    // The toast uses the application instance as its context and falls back to a
                    // fixed string when the exception has no message.
                    Toast.makeText(AppManager.instance, exception.message ?: "XXX", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Sends load_start; endLoading sends the matching load_end.
     */
    override fun startLoading() {
        viewModelScope.launch {
            sendLoaderAnalytics("load_start")
        }
    }
}

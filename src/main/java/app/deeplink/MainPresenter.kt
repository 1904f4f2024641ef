/*
 * Drives the main screen's view. It switches bottom-navigation screens and routes incoming intents
 * to deep-link handling, notification display or photo submission, and it decides which onboarding
 * sections reach the view. selectScreen reads currentScreen before overwriting it, so store
 * analytics record the page the user came from. onNewIntent handles notification intents itself
 * and passes others to handleIntent, first refreshing configuration in a background coroutine when
 * the A/B manager is not initialized. Every view call goes through the nullable view, so it is
 * skipped while no view is attached.
 */
package app.deeplink

import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import com.welneria.app.AppManager
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.models.Notification
import com.welneria.app.types.EventType
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.upload.models.UploadPhoto
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.data.source.AppPreferences
import app.data.source.DataPreferences
import app.data.source2.RemoteDataSource2
import app.injection.BasePresenter
import app.onboarding.model.OnBoardingSectionInfo
import app.onboarding.nav.ScreenType
import app.onboarding.repository2.OnBoardingRepository
import app.onboarding.usecase.GetOnBoardingPhotoSourceUseCase
import app.onboarding.usecase.GetOnBoardingSectionInfoUseCase
import app.onboarding.usecase.GetOnBoardingSectionsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class MainPresenter @Inject
internal constructor(val mainInteractor: ServerApiHolder,
                     val maintenanceRepository: MaintenanceRepository,
                     @JvmField val onBoardingManager: OnBoardingRepository,
                     val configurationRepository: ConfigurationRepository,
                     val userRepository: RemoteDataSource2,
                     @JvmField val mixpanelAnalytics: MixpanelTracker,
                     val errorRemoteDataSource: ErrorRemoteDataSource,
                     val submitPhotosManager: SubmitPhotosManager,
                     @JvmField val dispatchers: CoroutinesDispatcherProvider,
                     @JvmField val onBoardingSectionsUseCase: GetOnBoardingSectionsUseCase,
                     @JvmField val photoSourceUseCase: GetOnBoardingPhotoSourceUseCase,
                     val getActiveChallengesUseCase: GetActiveChallengesUseCase,
                     private val getOnBoardingSectionInfoToNavigateUseCase: GetOnBoardingSectionInfoUseCase,
                     val oldPrefs: AppPreferences,
                     val prefs: DataPreferences) : BasePresenter<MainScreenView>() {

    // Holds the previously selected screen until selectScreen finishes, which is what the store
    // event reports as its source page.
    var currentScreen = ScreenType.defaultScreen()
    // These three counters feed the store event's balances: keys (battleCount), fills (teamCount)
    // and swaps (photoCount).
    var battleCount: Int = 0
    var photoCount: Int = 0
    var teamCount: Int = 0
    // Holds the coroutine launched by onNewIntent to refresh configuration before handling a
    // deferred intent.
    @JvmField var backgroundJob: Job? = null
    @JvmField var onStartJob: Job? = null
    @JvmField var onStartErrorJob: Job? = null

    var configJob: Job? = null
    private var notificationJob: Job? = null

    // Shows a per-screen message and the photo preview, and tracks an analytics event only for the
    // store; returns true for every screen, including ones without a message branch.
    fun selectScreen(screen: ScreenType) : Boolean {

        view?.hideLoading()
        when (screen) {
            ScreenType.LEARN_SCREEN -> {
                view?.showMessage("Learn")
            }

            ScreenType.CHALLENGE_SCREEN -> {
                view?.showMessage("battles")
            }

            ScreenType.PROFILE_SCREEN -> {
                view?.showMessage("Teams")
            }

            ScreenType.STORE_SCREEN -> {
                view?.showMessage("Store")

                // Mapped from the screen being left: opening the store from CHALLENGE_SCREEN gives
                // "battles", from MENU_SCREEN gives "profile", and any unlisted screen gives null.
                val section =
                    when (this.currentScreen) {
                        ScreenType.LEARN_SCREEN -> "learn"
                        ScreenType.CHALLENGE_SCREEN -> "battles"
                        ScreenType.INDV_SCREEN -> "challenges"
                        ScreenType.PROFILE_SCREEN -> "teams"
                        ScreenType.STORE_SCREEN -> "store"
                        ScreenType.MENU_SCREEN -> "profile"
                        ScreenType.NOTIFICATION_SCREEN -> "leagues"
                        else -> null
                    }
                // The balances are whatever values the counters last held; they start at 0.
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent.createStoreEvent(
                        uiAction = "store_open_bottom_nav",
                        balanceKeys = battleCount,
                        balanceFills = teamCount,
                        balanceSwaps = photoCount,
                        sourcePage = section
                    )
                )
            }

            ScreenType.MENU_SCREEN -> {
                view?.showMessage("My Profile")
            }

            ScreenType.NOTIFICATION_SCREEN -> {
                view?.showMessage("More Section")
            }
            else -> {}
        }

        // Runs for every screen, matched or not.
        view?.showPhotoPreview(screen)

        // Updated only after tracking, so the event above still sees the previous screen.
        this.currentScreen = screen
        return true
    }

    // Handles two kinds of intent: the push action carrying a deepLink string extra, and
    // ACTION_VIEW, which goes to a fresh DeepLinkHandler along with the view; a null intent or any
    // other action does nothing.
    fun handleIntent(intent: Intent?) {
        if (intent?.action != null && intent.action == EventType.NEW_PUSH_NOTIFICATION.name) {
            // Without the deepLink extra nothing happens, and progress is not dismissed.
            intent.getStringExtra("deepLink")?.let {
                HandleDeepLink.handle(it)
                view?.dismissProgress()
            }

        } else if (intent != null && Intent.ACTION_VIEW == intent.action) {
            val deeplinkHandler = DeepLinkHandler()
            deeplinkHandler.handleDeepLink(intent, view)
            view?.dismissProgress()
        }
    }

    fun onNewIntent(intent: Intent) {
        if (intent.action != null && "new_notification" == intent.action) {
            // The int extra is used as the enum ordinal; when it is absent, 0 selects the first
            // declared constant.
            val event = EventType.values()[
                intent.getIntExtra("event_type", 0)
            ]
            val notification = Notification()
            notification.eventId = intent.getLongExtra("event_id", 0)
            notification.eventType = event

            // Suggestion events only close the drawer; every other event shows the notification
            // and clears the selection on four screens.
            if (notification.eventType === EventType.CHALLENGE_SUGGEST || notification.eventType === EventType.SWAP_SUGGEST) {
                view?.closeDrawer()
            } else {
                view?.apply {
                    showNotification(notification)
                    setPhotoSelected(ScreenType.CHALLENGE_SCREEN, false)
                    setPhotoSelected(ScreenType.PROFILE_SCREEN, false)
                    setPhotoSelected(ScreenType.STORE_SCREEN, false)
                    setPhotoSelected(ScreenType.NOTIFICATION_SCREEN, false)
                }
            }
            view?.openUrl("")
            // Runs for every event type; the server call's result goes to NoOpCallback.
            mainInteractor.serverApi.watchNotifications().enqueue(NoOpCallback())
            view?.updateMyChallenges()
        } else {
            // Intents are handled at once only when A/B configuration is ready.
            if (AppManager.instance.abTestingManager.isInitialized) {
                handleIntent(intent)
            } else {
                // Configuration not loaded yet: refresh it first, then handle the intent
                backgroundJob = GlobalScope.launch {
                    // The intent is handled only inside the success callback of the refresh.
                    configurationRepository.refreshConfiguration()
                        .onSuccessSuspended {
                            // Switches to the main thread because Handler() binds to the calling
                            // thread's Looper and the view is updated here.
                            withContext(Dispatchers.Main) {
                                AppManager.instance.abTestingManager.updateConfiguration(
                                    configurationRepository.getConfiguration())
                                view?.reloadData()

                                // Handling waits 1000 ms after reloadData is requested.
                                Handler().postDelayed({ handleIntent(intent) }, 1000)
                            }
                        }
                }
            }
        }
    }

    // The intent must be non-null and carry an UploadPhotoIntentParams under this key; otherwise
    // the force-unwrap or the cast fails.
    fun handleUploadIntent(intent: Intent?) {
        val usageForUploadingPhotoDataBundle: UploadPhotoIntentParams =
            intent!!.getParcelableExtra<Parcelable>(
                "usageForUploadingPhotoDataBundle") as UploadPhotoIntentParams
        // Only the ToPracticeChallenge variant supplies a challenge; any other params type gives
        // null.
        val challenge = (usageForUploadingPhotoDataBundle as? ToPracticeChallenge)?.run {
            this.practiceChallenge
        }
        // A missing photo list becomes an empty list, so firstOrNull below yields null.
        val selectedPhotos : List<UploadPhoto> = intent.getParcelableArrayListExtra<UploadPhoto>(
            "selectedPhotosToUploadAndOrSubmit")
            ?.map { it }
            ?: listOf()
        // A missing extra, or one of another type, gives null, and the photos are submitted
        // instead.
        val onBoardingSection = intent.getParcelableExtra<Parcelable>("onBoardingSection") as? OnBoardingSection
        if (onBoardingSection != null) {
            // Only the first selected photo goes to the onboarding section.
            showOnBoardingSection(onBoardingSection, challenge, selectedPhotos.firstOrNull())
        } else {
            submitPhotosManager.submitPhotos(usageForUploadingPhotoDataBundle, selectedPhotos)
        }
    }

    // Asks the onboarding repository which section to show for the requested one, and forwards the
    // result to the view together with the original request.
    fun showOnBoardingSection(
        onBoardingSection: OnBoardingSection,
        challenge: OpenChallenge?,
        photo: UploadPhoto?,
    ) {
        val section = onBoardingManager.getSectionFor(
            OnBoardingSectionInfo(onBoardingSection, challenge, photo))
        // A MiniTour result is never passed to the view.
        if (section !is OnBoardingSection.ExpandedOnBoardingSection.MiniTour) {
            view?.showOnBoardingSection(section, onBoardingSection, challenge, photo)
        }
    }



}

/*
 * Backs a challenges screen, turning user, store product, onboarding and goals data into LiveData
 * for the UI. On creation it starts two collectors on the IO dispatcher. One relays the user mode.
 * The other combines the user and store-product flows into a header model and caches the count of
 * each product type. Those cached counts are attached to every analytics event, so events sent
 * before the first product emission carry zeros. The header model and the goals widget model share
 * uiModelLiveData, so observers see whichever was set most recently.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.common.analytics.AnalyticsEvent
import app.core.common.analytics.MixpanelAnalytics
import app.core.common.ui.onboarding.model.OnBoarding
import app.core.common.ui.onboarding.model.OnBoardingStep
import app.core.common.ui.onboarding.model.OnBoardingType
import app.core.data.user.model.StoreProductType
import app.core.data.user.model.UserMode
import app.core.data.user.repository.UserRepository
import com.welneria.app.AppManager
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsDataModel
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChallengesViewModel(
    private val userRepository: UserRepository,
    challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val mixpanelAnalytics: MixpanelAnalytics,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val goalsDataModel: GoalsDataModel,
) : ViewModel() {

    var headerInfo: HeaderView.HeaderInfo? = null
        private set

    private val _userStateLiveData = MediatorLiveData<UserMode>()
    val userStateLiveData: LiveData<UserMode> get() = _userStateLiveData

    private val _onBoardingLiveData = MutableLiveData<OnBoarding>()
    val onBoardingLiveData: LiveData<OnBoarding> get() = _onBoardingLiveData

    /**
     * Each filter-sort option flow becomes LiveData delivered on the main dispatcher; asLiveData
     * collects the flow only while the LiveData has active observers.
     */
    private val _joinedChallengesFilterSortLiveData: LiveData<Boolean> =
        challengesRepository.getJoinedChallengesDefaultSortFilterOption()
            .asLiveData(coroutinesDispatcherProvider.main)
    val joinedChallengesFilterSortLiveData: LiveData<Boolean> get() = _joinedChallengesFilterSortLiveData

    private val _openChallengesFilterSortLiveData: LiveData<Boolean> =
        challengesRepository.getOpenChallengesDefaultSortFilterOption()
            .asLiveData(coroutinesDispatcherProvider.main)
    val openChallengesFilterSortLiveData: LiveData<Boolean> get() = _openChallengesFilterSortLiveData

    private val _uiModelLiveData = MutableLiveData<ChallengesUiModel>()
    val uiModelLiveData: LiveData<ChallengesUiModel> get() = _uiModelLiveData

    /**
     * Written by the header collector on the IO dispatcher and read by sendAnalytics on the
     * caller's thread; all three stay 0 until the product flow first emits.
     */
    private var fillAmount = 0
    private var keyAmount = 0
    private var swapAmount = 0

    init {
        requestUserState()
        requestHeaderInfo()
    }

    private fun requestHeaderInfo() {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // combine waits for both flows to emit once, then re-emits the latest pair whenever
            // either flow changes, so the header is rebuilt on every user or product update.
            combine(
                userRepository.userFlow(),
                userRepository.storeProducts()
            ) { user, products ->
                user to products
            }.collect { (user, products) ->
                fillAmount = products.firstOrNull { it.type == StoreProductType.FILL }?.amount ?: 0
                // Only the first product of each type is used, and a missing type gives 0; for
                // example, products [FILL 3, FILL 7] give fillAmount 3 and swapAmount 0.
                swapAmount = products.firstOrNull { it.type == StoreProductType.SWAP }?.amount ?: 0
                keyAmount = products.firstOrNull { it.type == StoreProductType.KEY }?.amount ?: 0
                headerInfo = HeaderView.HeaderInfo(
                    user.name, user.imageUrl, user.points.toInt(),
                    user.level, fillAmount, swapAmount, keyAmount
                )
                // LiveData.value may only be set on the main thread, hence the switch away from
                // IO; headerInfo was assigned just above.
                withContext(coroutinesDispatcherProvider.main) {
                    _uiModelLiveData.value = HeaderInfoChallengesUiModel(headerInfo!!)
                }
            }
        }
    }

    private fun requestUserState() {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // postValue is used because this collector runs on the IO dispatcher.
            userRepository.userStateFlow().collect {
                _userStateLiveData.postValue(it)
            }
        }
    }

    /**
     * Runs on the main dispatcher; when creation succeeds, the shared GoalsCommonHelper settings
     * are changed before the widget-data check, and the change stays in effect for every other
     * user of that helper.
     */
    fun createGoals() {
        viewModelScope.launch {
           val didCreate = goalsDataModel.createGoals()
            if (didCreate) {
                GoalsCommonHelper.INTERVAL_COUNT = 5L
                GoalsCommonHelper.PERIOD = 3L
                GoalsCommonHelper.checkForGoalsWidgetData(true)
            }
        }
    }

    /**
     * After a 500 ms delay, posts the dialog only if this step has not been passed and the
     * SIGN_UP_CLAIM_PASSED preference is true; a missing preference counts as false.
     */
    fun handleSkipOnBoarding() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(SIGN_UP_CLAIM_DELAY)
            val onBoardingStep = OnBoardingStep.SIGN_UP_CLAIM_AFTER_SKIP
            if (!passedOnBoarding(onBoardingStep) && AppManager.instance.preferencesHelper.sharedPreferences.getBoolean("SIGN_UP_CLAIM_PASSED", false)) {
                _onBoardingLiveData.postValue(
                    OnBoarding(OnBoardingType.DIALOG, onBoardingStep)
                )
            }
        }
    }

    fun getGoalWidget() {
        viewModelScope.launch {
            // Does nothing unless this preference is set; a null widget result leaves
            // uiModelLiveData unchanged.
            if (!Prefs.getBoolean("didTheUserAlreadyMadeCreateGalsWhenFinishOb"))
                return@launch
            val goalsWidgetData = goalsDataModel.getGoalWidget()
            if (goalsWidgetData != null) {
                _uiModelLiveData.value =
                    GoalsChallengesUiModel(
                        goalsWidgetData,
                        onBoardingRepository.hasPassedStep(OnBoardingStep.GOALS_WIDGET)
                    )
            }
        }
    }
    /**
     * True only when goals may be requested and the GOALS_WIDGET onboarding step has not been
     * passed.
     */
    fun needToShowGoalsOnBoarding(): Boolean {
        return Prefs.getBoolean("userCanReqForGoals") &&  !onBoardingRepository.hasPassedStep(
            OnBoardingStep.GOALS_WIDGET)
    }

    /**
     * Persists the step on the IO dispatcher without waiting, so an immediate passedOnBoarding
     * check may still return the old answer.
     */
    fun onBoardingPassed(onBoarding: OnBoarding) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            onBoardingRepository.passedOnBoarding(onBoarding)
        }
    }

    fun passedOnBoarding(step: OnBoardingStep) = onBoardingRepository.hasPassedStep(step)

    fun sendAnalytics(storeTab: StorePages) {
        // BOOST maps to the keys event; any other tab sends no event.
        val event = when(storeTab) {
            StorePages.SWAP -> "store_open_swaps"
            StorePages.FILL -> "store_open_fills"
            StorePages.BOOST -> "store_open_keys"
            else -> null
        }
        if (event != null) {
            sendAnalytics(event)
        }
    }


    /**
     * The cached counts are passed in the order keys, fills, swaps.
     */
    fun sendAnalytics(uiAction: String) {
        mixpanelAnalytics.track(
            AnalyticsEvent.create(
                uiAction,
                keyAmount,
                fillAmount,
                swapAmount,
            )
        )
    }

    companion object {
        /**
         * Delay in milliseconds used by handleSkipOnBoarding.
         */
        private const val SIGN_UP_CLAIM_DELAY = 500L
    }

}

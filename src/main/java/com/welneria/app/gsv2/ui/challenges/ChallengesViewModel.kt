/*
 * ViewModel for the challenges screen that exposes login state, onboarding prompts, two
 * filter/sort flags and a goals UI model as LiveData. Construction wires the filter/sort flows
 * from the challenges repository and starts collecting login state. Goal creation and goal-widget
 * loading go through GoalsDataModel. Onboarding checks and saves are passed on to
 * OnBoardingRepository.
 */
package com.welneria.app.gsv2.ui.challenges

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.welneria.app.AppManager
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsDataModel
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.LoginAfterOnBoardingUseCase
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.auth.state.LoginState
import app.data.source2.RemoteDataSource2
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import app.onboarding.repository2.OnBoardingRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChallengesViewModel @Inject constructor(
    private val userRepository: RemoteDataSource2,
    challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val goalsDataModel: GoalsDataModel,
    private val loginAfterOnBoardingUseCase: LoginAfterOnBoardingUseCase,
) : ViewModel() {
    private val _userStateLiveData: MediatorLiveData<LoginState> = MediatorLiveData()
    private val _onBoardingLiveData: MutableLiveData<OnBoarding> = MutableLiveData()
    private val _joinedChallengesFilterSortLiveData: LiveData<Boolean>
    private val _openChallengesFilterSortLiveData: LiveData<Boolean>
    private val _uiModelLiveData: MutableLiveData<ChallengesUiModel> = MutableLiveData()

    init {
        // asLiveData collects the repository flow only while the LiveData has active observers, on
        // the provider's main dispatcher.
        _joinedChallengesFilterSortLiveData =
            challengesRepository.joinedChallengesDefaultSortFilterOption
                .asLiveData(coroutinesDispatcherProvider.main)
        _openChallengesFilterSortLiveData =
            challengesRepository.openChallengesDefaultSortFilterOption
                .asLiveData(coroutinesDispatcherProvider.main)
        // Runs last in init, so collection starts once the view model is built and lasts as long
        // as viewModelScope.
        requestUserState()
    }

    private fun requestUserState() {
        // Collection runs on the io dispatcher, so values are delivered with postValue. If several
        // arrive before the main thread runs, only the latest is seen.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            userRepository.observeLoginState().collect {
                _userStateLiveData.postValue(it)
            }
        }
    }

    /**
     * Only when createGoals returns true does this set the helper's shared INTERVAL_COUNT and
     * PERIOD. They are set before checkForGoalsWidgetData(true) is called, so that call sees the
     * new values.
     */
    fun createGoals() {
        viewModelScope.launch {
            val passDetails = goalsDataModel.createGoals()
            if (passDetails) {
                GoalsCommonHelper.INTERVAL_COUNT = 5
                GoalsCommonHelper.PERIOD = 3
                GoalsCommonHelper.checkForGoalsWidgetData(true);
            }
        }
    }

    fun getGoalWidget() {
        viewModelScope.launch {
            val didTheUserAlreadyMadeCreateGalsWhenFinishOb = (Prefs.getBoolean(
                "didTheUserAlreadyMadeCreateGalsWhenFinishOb"
            ))
            // Nothing is loaded unless the stored flag is true. A null widget result also leaves
            // uiModelLiveData unchanged.
            if (!didTheUserAlreadyMadeCreateGalsWhenFinishOb) return@launch
            val goalsDetails = goalsDataModel.getGoalWidget()
            // The model pairs the remote widget data with whether the GOALS_WIDGET onboarding step
            // is already completed.
            goalsDetails?.let { remoteDataModel ->
                _uiModelLiveData.value = GoalsChallengesUiModel(
                    remoteDataModel,
                    onBoardingRepository.isStepCompleted(OnBoardingStep.GOALS_WIDGET)
                )
            }
        }
    }

    val joinedChallengesFilterSortLiveData: LiveData<Boolean> get() {
        return _joinedChallengesFilterSortLiveData;
    }

    val onBoardingLiveData: LiveData<OnBoarding> get() {
        return _onBoardingLiveData;
    }

    val openChallengesFilterSortLiveData: LiveData<Boolean> get() {
        return _openChallengesFilterSortLiveData;
    }

    val uiModelLiveData: LiveData<ChallengesUiModel> get() {
        return _uiModelLiveData
    }

    val userStateLiveData: LiveData<LoginState> get() {
        return _userStateLiveData;
    }

    /**
     * After a 500 ms delay on the IO dispatcher, this posts a dialog for SIGN_UP_CLAIM_AFTER_SKIP.
     * It does so only if that step is not yet completed and the session preference
     * SIGN_UP_CLAIM_PASSED is true, which defaults to false when unset.
     */
    fun handleSkipOnBoarding() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(SIGN_UP_CLAIM_DELAY)
            if (!passedOnBoarding(OnBoardingStep.SIGN_UP_CLAIM_AFTER_SKIP) && AppManager.instance
                    .userSession.preferences.getBoolean("SIGN_UP_CLAIM_PASSED", false)
            ) {
                _onBoardingLiveData.postValue(
                    OnBoarding(OnBoardingDisplayType.DIALOG, OnBoardingStep.SIGN_UP_CLAIM_AFTER_SKIP)
                )
            }
        }
    }

    /**
     * Reports completion of the whole onboarding, not of a single step.
     */
    fun isNewOnBoardingUsed(): Boolean {
        return onBoardingRepository.isOnBoardingCompleted()
    }

    /**
     * True only when the userCanReqForGoals preference is set and the GOALS_WIDGET step is not
     * completed.
     */
    fun needToShowGoalsOnBoarding(): Boolean {
        return Prefs.getBoolean("userCanReqForGoals") && !(onBoardingRepository.isStepCompleted(
            OnBoardingStep.GOALS_WIDGET
        ));
    }

    fun onBoardingPassed(onBoarding: OnBoarding) {
        // Saving is fire-and-forget on the io dispatcher. Callers get no result or error back.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            onBoardingRepository.saveOnBoarding(onBoarding)
        }
    }

    fun onNewBoardingFinished() {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
          loginAfterOnBoardingUseCase.invoke(Unit)
        }
    }

    fun passedOnBoarding(step: OnBoardingStep): Boolean {
        return onBoardingRepository.isStepCompleted(step)
    }

    fun passedOnBoardingSection(section: OnBoardingSection): Boolean {
        return onBoardingRepository.isSectionCompleted(section)
    }

    companion object {
        /**
         * Delay in milliseconds used by handleSkipOnBoarding.
         */
        private const val SIGN_UP_CLAIM_DELAY = 500L
    }
}

/*
 * Loads challenges for an anonymous user into one shared LiveData and reports progress through the
 * inherited loadingLiveData. Either the repository's joined list or the practice use case's list
 * can fill it, so whichever load posts last is what observers see. Finishing onboarding runs on
 * the injected IO dispatcher, sends an analytics event only when the repository reports
 * completion, and then calls back on the main dispatcher. Logs are forwarded to the insert-logs
 * use case as a flow collected in viewModelScope.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.challenges.domain.GetPracticeChallengesUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.domain.features.challenges.models.UserChallengeType
import app.analytics.FinishedOnboardingEvent
import app.analytics.AnalyticsTracker
import app.logs.model.BaseLog
import app.logs.usecases.InsertLogsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import app.onboarding.repository2.OnBoardingRepository
import app.onboarding.usecase.FinishOnBoardingUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AnonymousJoinedChallengesViewModelImpl @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val getPracticeChallengesUseCase: GetPracticeChallengesUseCase,
    private val finishOnBoardingUseCase: FinishOnBoardingUseCase,
    insertLogsUseCase: InsertLogsUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : BaseViewModelImpl(insertLogsUseCase), AnonymousJoinedChallengesViewModel {

    /**
     * Written by both loadChallenges and loadPracticeChallenge via postValue, which may be called
     * off the main thread; several posts made before the main thread runs can collapse so that
     * only the latest is delivered.
     */
    override val challengesLiveData: MutableLiveData<AnonymousJoinedChallengesUiModel> = MutableLiveData()

    override fun finishOnboarding(onFinished: () -> Unit) {
        // The use case and the repository check both run off the main thread on the provider's IO
        // dispatcher.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            finishOnBoardingUseCase(Unit)
            // Tracking depends on the repository state after the use case, so the event is sent only
            // once onboarding is recorded as completed. onFinished runs either way, unless
            // the use case throws.
            if (onBoardingRepository.isOnBoardingCompleted()) {
                // Logged with its properties, if it has any, and flushed at once.
                AnalyticsTracker.logAnalyticsEvent(FinishedOnboardingEvent)
            }
            // Switches back so the caller's callback always runs on the provider's main
            // dispatcher, never on IO.
            withContext(coroutinesDispatcherProvider.main) {
                onFinished()
            }
        }
    }

    override val onBoardingUserId: String get() {
        // Read from the repository on each access rather than cached, so it reflects the
        // repository's current value.
        return onBoardingRepository.getOnBoardingUserId()
    }

    override fun loadChallenges() {
        // Success always posts a list, never null: the first result group whose type is JOINED
        // supplies it, and if no group matches an empty list is posted and the load still counts
        // as a success.
        launchWithResult(
            onSuccess = { result ->
                val challenges = result.firstOrNull { it.userChallengeType == UserChallengeType.JOINED }
                (challenges?.challenges ?: listOf()).let {
                    challengesLiveData.postValue(
                        AnonymousJoinedChallengesUiModel(
                            challenges = it
                        )
                    )
                }
                loadingLiveData.postValue(LoadingStatus.LoadingSuccess)
            },
            onError = {
                loadingLiveData.postValue(LoadingStatus.LoadingError(it))
            }
        ) {
            // Requests only the JOINED type, passing the repository's no-start and no-limit
            // constants.
            challengesRepository.getChallenges(ChallengesRepository.GET_CHALLENGES_NO_START, ChallengesRepository.GET_CHALLENGES_NO_LIMIT, arrayOf(UserChallengeType.JOINED))
        }
    }

    override fun loadPracticeChallenge(rankPage: Int?) {
        launchWithResult(
            onSuccess = { result ->
                challengesLiveData.postValue(
                    AnonymousJoinedChallengesUiModel(
                        challenges = result.challenges
                    )
                )
                loadingLiveData.postValue(LoadingStatus.LoadingSuccess)
            },
            onError = {
                loadingLiveData.postValue(LoadingStatus.LoadingError(it))
            }
        ) {
            // rankPage is passed through unchanged, including null.
            getPracticeChallengesUseCase.invoke(rankPage)
        }
    }

    override fun sendReport(log: BaseLog) {
        // The flow is cold until launchIn starts collecting it in viewModelScope, which cancels it
        // when the ViewModel is cleared; flowOn moves the upstream work to the IO dispatcher.
        insertLogsUseCase(log).flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }
}

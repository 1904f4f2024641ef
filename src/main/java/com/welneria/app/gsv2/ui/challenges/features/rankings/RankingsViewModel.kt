/*
 * Loads pages of top-ranked photos for a challenge and publishes the loading status and the latest
 * page through LiveData. loadTopPhotos starts at most one background job at a time on the io
 * dispatcher, which asks the use case for the current page index. It then switches to the main
 * dispatcher to update the paging counters and post the status and UI model. reloadRankings logs
 * the request and then uses the same path. finishOnboardingChallenge runs its use case off the
 * main thread and calls back on Main.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.logs.model.SystemExecutionLog
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.repository2.OnBoardingRepository
import app.onboarding.usecase.FinishOnBoardingChallengeUseCase
import app.result.Result

import com.welneria.app.gsv2.ui.challenges.domain.GetTopPhotosUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.domain.features.challenges.models.OpenChallenge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import javax.inject.Inject

class RankingsViewModel @Inject constructor(
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val onBoardingRepository: OnBoardingRepository,
    private val insertLogsUseCase: InsertLogsUseCase,
    private val getTopPhotosUseCase: GetTopPhotosUseCase,
    private val finishOnBoardingChallengeUseCase: FinishOnBoardingChallengeUseCase
) : ViewModel() {

    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    fun getOnBoardingUserId(): String =
        onBoardingRepository.getOnBoardingUserId()

    private val _uiModelLiveData = MutableLiveData<RankingsUiModel>()
    val uiModelLiveData : LiveData<RankingsUiModel>
        get() = _uiModelLiveData

    /**
     * Starting with index 0 and count 1 makes hasNextPage true before the first load.
     */
    private var nextPageIndex = 0
    private var pageCount = 1

    private var loadJob: Job? = null

    fun finishOnboardingChallenge(onComplete: suspend () -> Unit) {
        // The callback runs on Main only when the use case succeeds, and a failure is dropped
        // without notice.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = finishOnBoardingChallengeUseCase(Unit)
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    onComplete.invoke()
                }
            }
        }
    }

    /**
     * With pageCount 3, successive successful loads move the index 0→1→2→3, after which this
     * returns false.
     */
    fun hasNextPage() = nextPageIndex != pageCount

    fun loadTopPhotos(isPracticeMode: Boolean, challenge: OpenChallenge?) {
        challenge?.let {
            // A call made while a load is still running is ignored, so the same page index is not
            // requested twice at once.
            if (loadJob?.isActive == true) return@let
            // In practice mode only the first page shows the loading state
            if (!isPracticeMode || nextPageIndex == 0) {
                // This is set directly through value, so callers must be on the main thread.
                _loadingStatusLiveData.value = LoadingStatus.Loading()
            }
            loadJob = viewModelScope.launch(coroutinesDispatcherProvider.io) {
                val response = getTopPhotosUseCase.invoke(isPracticeMode, challenge, nextPageIndex)
                when (response) {
                    is Result.Success -> {
                        withContext(coroutinesDispatcherProvider.main) {
                            // A null page count keeps the previous value.
                            response.data.pageCount?.let { pageCount = it.toInt() }
                            if (hasNextPage()) nextPageIndex += 1
                            _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
                            // Each success replaces the model with only this page's items.
                            _uiModelLiveData.value = RankingsUiModel(topPhotos = response.data.items)
                        }
                    }
                    is Result.Failure -> {
                        withContext(coroutinesDispatcherProvider.main) {
                            // The index is not advanced on failure, so a reload asks for the same
                            // page again.
                            _loadingStatusLiveData.value = LoadingStatus.LoadingError(response.exception)
                        }
                    }
                }
            }
        }
    }

    fun reloadRankings(isPracticeMode: Boolean, challenge: OpenChallenge?) {
        // Logs the reload before delegating, including when loadTopPhotos ignores the call for a
        // null challenge or an active job.
        insertLogsUseCase(SystemExecutionLog("ranking reload initiated"))
        loadTopPhotos(isPracticeMode, challenge)
    }
}

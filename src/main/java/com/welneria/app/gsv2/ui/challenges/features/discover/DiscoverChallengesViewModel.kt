/*
 * Loads the discover challenge groups, applies the saved filter and sort to the open group, and
 * publishes the result as a UI model plus a loading status through LiveData. A full load runs
 * `loadChallenges` on the IO dispatcher, calls the use case, passes the groups to
 * `showChallenges`, which calls `getFilteredAndSorted`, and then writes both LiveData values on
 * the main dispatcher. Every emission of the repository's joined-challenge flow starts a new full
 * load. Filter changes and ended challenges redraw from repository data without running the use
 * case, so onboarding steps are dropped on those paths.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.challenges.domain.GetDiscoverChallengesUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.FilteredSortedChallenges
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.features.common.filter
import com.welneria.app.gsv2.ui.challenges.features.common.sortedBy
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.challenges.viewmodels.DiscoverChallengesUiModel
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.onboarding.models.OnBoarding
import app.onboarding.repository2.OnBoardingRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DiscoverChallengesViewModel @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val getDiscoverChallengesUseCase: GetDiscoverChallengesUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Set only inside main-dispatcher blocks, so observers get each model on the main thread.
     */
    private val _challengesLiveData = MutableLiveData<DiscoverChallengesUiModel>()
    val challengesLiveData: LiveData<DiscoverChallengesUiModel>
        get() = _challengesLiveData

    /**
     * Posted as `Loading` from the IO thread at the start of a full load; success and error values
     * are set on the main dispatcher.
     */
    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    /**
     * Holds the newest full load so it can be cancelled before the next starts, which stops an
     * older result from overwriting a newer one.
     */
    private var loadChallengesJob: Job? = null

    init {
        // Reload the list whenever a challenge gets joined
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // The collector lives as long as `viewModelScope`, so each join reloads the whole
            // list.
            challengesRepository.joinedChallengeFlow.collect {
                loadChallenges()
            }
        }
    }

    private suspend fun getFilteredAndSorted(
        openChallenges: List<OpenChallenge>,
        userChallengeType: UserChallengeType,
    ): FilteredSortedChallenges {
        // The sort option is read only when the filter option succeeds. A failure of either read
        // gives the open challenges unchanged, with both applied options null.
        return when (val filterOptionResult =
            challengesRepository.getFilterOption(userChallengeType)) {
            is Result.Failure -> FilteredSortedChallenges(
                null,
                null,
                openChallenges
            )

            is Result.Success -> {
                when (val sortingOptionResult =
                    challengesRepository.getSortingOption(userChallengeType)) {
                    is Result.Failure -> {
                        FilteredSortedChallenges(
                            null,
                            null,
                            openChallenges
                        )
                    }

                    is Result.Success -> {
                        // Only the first component of each result's data is used.
                        val filterOption: ChallengeFilterOption = filterOptionResult.data.first
                        val sortingOption: ChallengeSortingOption =
                            sortingOptionResult.data.first
                        // Filtering runs before sorting, so the sort only touches challenges that
                        // passed the filter.
                        val filteredChallenges = openChallenges.filter(
                            userChallengeType = userChallengeType,
                            challengeFilterOption = filterOption
                        )
                        val sortedFilteredChallenges = filteredChallenges.sortedBy(
                            userChallengeType = userChallengeType,
                            challengeSortingOption = sortingOption
                        )
                        FilteredSortedChallenges(
                            filterOption,
                            sortingOption,
                            sortedFilteredChallenges
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes the default of no onboarding map, so `discoverChallengesOnBoardingSteps` ends up null
     * on these paths.
     */
    private suspend fun onChallengesResult(
        result: Result<List<UserChallenges>>,
        onLoadingSuccessAction: suspend () -> Unit = {}
    ) {
        when (result) {
            is Result.Success -> {
                showChallenges(
                    result.data,
                    onSuccess = onLoadingSuccessAction
                )
            }

            is Result.Failure -> {
                withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value =
                        LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    private suspend fun showChallenges(
        challenges: List<UserChallenges>,
        onBoarding: Map<UserChallengeType, List<OnBoarding>>? = null,
        onSuccess: suspend () -> Unit = {}
    ) {
        // Takes the first OPEN group. If there is none, filtering is skipped, the open list
        // becomes empty and the applied filter is null.
        val openChallenges =
            challenges.firstOrNull { it.userChallengeType == UserChallengeType.OPEN }?.challenges
        val filteredSortedOpenChallenges = openChallenges?.let {
            getFilteredAndSorted(
                openChallenges = it,
                userChallengeType = UserChallengeType.OPEN
            )
        }
        val openChallengesToDisplay =
            filteredSortedOpenChallenges?.challenges ?: emptyList()
        val openChallengesOnBoarding =
            onBoarding?.get(UserChallengeType.OPEN)
        // Upcoming challenges are hidden while the exhibition or open filter is applied
        val upcomingChallengesToDisplay = if (
            filteredSortedOpenChallenges?.appliedFilterOption != ChallengeFilterOption.EXHIBITION &&
            filteredSortedOpenChallenges?.appliedFilterOption != ChallengeFilterOption.OPEN
        ) {
            // A null applied filter still shows upcoming challenges. For example, with no OPEN
            // group or a failed option read, null differs from both EXHIBITION and OPEN.
            challenges.firstOrNull { it.userChallengeType == UserChallengeType.UPCOMING }?.challenges
                ?: emptyList()
        } else {
            emptyList()
        }
        val discoverChallengesUiModel = DiscoverChallengesUiModel(
            openChallenges = openChallengesToDisplay,
            upcomingChallenges = upcomingChallengesToDisplay,
            appliedFilter = filteredSortedOpenChallenges?.appliedFilterOption,
            discoverChallengesOnBoardingSteps = openChallengesOnBoarding
        )
        // The model is set before the success status, and `onSuccess` runs last on the main
        // thread, after observers have the new data.
        withContext(coroutinesDispatcherProvider.main) {
            _challengesLiveData.value = discoverChallengesUiModel
            _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
            onSuccess()
        }
    }

    /**
     * `runBlocking` holds the calling thread until the repository returns. Any non-success result
     * gives a price of 0.
     */
    fun getKeyPriceToJoinChallenge(challenge: OpenChallenge): Int {
        return runBlocking {
            val getKeyPriceResult = challengesRepository.getKeyPriceToSubmitChallenge(challenge)
            when (getKeyPriceResult) {
                is Result.Success -> {
                    getKeyPriceResult.data
                }

                else -> 0
            }
        }
    }

    fun loadChallenges() {
        // Locking on the ViewModel keeps the cancel and reassign of `loadChallengesJob` from
        // interleaving between the IO join collector and UI calls.
        synchronized(this) {
        loadChallengesJob?.cancel()
        loadChallengesJob = viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // `postValue` is needed because this runs on the IO dispatcher.
            _loadingStatusLiveData.postValue(LoadingStatus.Loading())
            when (val result = getDiscoverChallengesUseCase()) {
                is Result.Success -> {
                    // Only this path passes the onboarding map, so onboarding steps appear only
                    // after a full load.
                    showChallenges(
                        result.data.challenges,
                        result.data.onBoarding
                    )
                }

                is Result.Failure -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value =
                            LoadingStatus.LoadingError(result.exception)
                    }
                }
            }
        }
        }
    }

    /**
     * Runs without waiting and ignores the outcome; it neither triggers a reload nor changes the
     * loading status.
     */
    fun onBoardingPassed(onBoarding: OnBoarding) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            onBoardingRepository.saveOnBoarding(onBoarding)
        }
    }

    fun onChallengeEnded(
        challenge: OpenChallenge
    ) {
        // Only a successful result redraws the list, from the groups the repository returns. A
        // failure leaves both LiveData values unchanged.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.challengeEnded(
                challenge
            )
            when (result) {
                is Result.Success -> {
                    onChallengesResult(
                        result
                    )
                }

                else -> {}
            }

        }
    }

    /**
     * Saves the options for the OPEN type, then redraws from the repository's cached challenges
     * without fetching. `onSuccess` runs only when saving succeeds, after the new model is
     * published.
     */
    fun onFilterSortUpdated(
        filterOption: ChallengeFilterOption?,
        sortingOption: ChallengeSortingOption,
        onSuccess: suspend () -> Unit
    ) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (
                val result = challengesRepository.setFilterSortingOption(
                    userChallengeType = UserChallengeType.OPEN,
                    filterOption = filterOption,
                    sortingOption = sortingOption
                )
            ) {
                is Result.Success -> {
                    // Reads the flow's current value as a snapshot, so the redraw reflects the new
                    // options applied to data already loaded.
                    val challenges = challengesRepository.challengesFlow.value
                    onChallengesResult(
                        Result.Success(challenges),
                        onSuccess
                    )
                }

                is Result.Failure -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value =
                            LoadingStatus.LoadingError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Goes through `loadChallenges`, so a refresh cancels any load still in progress.
     */
    fun refresh() {
        loadChallenges()
    }
}

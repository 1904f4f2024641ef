/*
 * Stores new filter and sorting options for joined challenges through the repository, then reports
 * the outcome. A success refreshes the challenges through onChallengesResult with the caller's
 * onSuccess callback, and a failure sets a loading-error status on the main dispatcher.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.models.OpenChallenge
import kotlinx.coroutines.withContext
private suspend fun JoinedChallengesViewModel.filterSortUpdatedAndReport(filterOption: ChallengeFilterOption,
                                                                          sortingOption: ChallengeSortingOption,
                                                                          onSuccess: (List<OpenChallenge>) -> Unit) {
    val sortUpdateResult = challengesRepository.setFilterSortingOption(UserChallengeType.JOINED, filterOption, sortingOption)

    when (sortUpdateResult) {
        is Result.Success -> onChallengesResult(Result.Success(challengesRepository.challengesFlow.value), onSuccess)
        is Result.Error -> {
            // Report error
            withContext(coroutinesDispatcherProvider.main) {
                _loadingStatusLiveData.value = LoadingStatus.LoadingError(sortUpdateResult.exception)
            }
        }
    }
}

package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.models.RankingEntry
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
class JoinedChallengesViewModel(): BaseChallengesViewModel() {
    private fun boostPhoto(challengeId: Long?, rankingEntry: RankingEntry) {
        viewModelScope.launch {
            when (val challengeResult = boostPhotoUseCase.invoke(challengeId, rankingEntry)) {
                is Result.Error -> {
                    // LiveData.setValue must run on the main thread, so the error status is set
                    // inside the main dispatcher.
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(challengeResult.error)
                    }
                }
                is Result.Success -> {
                    // The boost result goes through the shared challenge result handler.
                    onChallengesResult(challengeResult)
                }
            }
        }
    }

    private fun fillChallenges(challengesId: List<Long>) {
        viewModelScope.launch {
            when (val challengeResult = fillChallengeUseCase.invoke(challengesId)) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(challengeResult.error)
                    }
                }
                is Result.Success -> {
                    // On success the full challenge list is requested again rather than built from
                    // this result.
                    requestChallenges()
                }
            }
        }
    }

    private fun loadCompletedChallenges(start: Int) {
        viewModelScope.launch {
            // Only completed challenges are fetched, ten per page starting at offset start.
            when (val completedChallenges = challengesRepository.getChallenges(start, 10, userChallengeTypes = arrayOf(UserChallengeType.COMPLETED))) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(completedChallenges.error)
                    }
                }
                is Result.Success -> {
                    showChallenges(completedChallenges.data)
                }
            }
        }
    }

    private fun markCompletedChallengeAsWatched(onSuccess: suspend () -> Unit) {
        viewModelScope.launch {
            // The callback runs in viewModelScope, so it is cancelled once the ViewModel is
            // cleared.
            onSuccess()
        }
    }
}

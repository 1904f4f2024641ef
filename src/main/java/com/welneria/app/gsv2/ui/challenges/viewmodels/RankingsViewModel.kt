/*
 * Loads a challenge's top photos in the background and publishes the progress and result through
 * two read-only LiveData streams. loadTopPhotos sets a loading status on the calling thread and
 * runs the repository call on the io dispatcher. It then switches to the main dispatcher to post
 * either a success status followed by a new RankingsUiModel, or an error status.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.models.OpenChallenge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

class RankingsViewModel(private val challengesRepository: ChallengesRepository,
                         private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider): ViewModel() {

    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    private val _uiModelLiveData = MutableLiveData<RankingsUiModel>()

    /**
     * Callers observe through these getters, so only this ViewModel can emit values.
     */
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    val uiModelLiveData: LiveData<RankingsUiModel>
        get() = _uiModelLiveData

    fun loadTopPhotos(challenge: OpenChallenge?) {
        // A null challenge returns without emitting anything, so observers keep whatever status
        // they last saw.
        if (challenge == null) {
            return
        }
        // setValue must run on the main thread, so loadTopPhotos has to be called from it.
        _loadingStatusLiveData.setValue(LoadingStatus.Loading())
        // The job belongs to viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = challengesRepository.getChallengeTopPhotos(challenge)) {
                is Result.Success -> {
                    // The status is set before the model, so an observer reacting to
                    // LoadingSuccess sees the old model until the next line runs.
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.setValue(LoadingStatus.LoadingSuccess)
                        _uiModelLiveData.setValue(RankingsUiModel(result.data))
                    }
                }
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        // Only the status changes on failure; the last RankingsUiModel stays
                        // published.
                        _loadingStatusLiveData.setValue(LoadingStatus.LoadingError(result.exception))
                    }
                }
            }
        }
    }
}

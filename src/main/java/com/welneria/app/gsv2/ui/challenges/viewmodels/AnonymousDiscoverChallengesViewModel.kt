/*
 * Fetches the open anonymous challenges off the main thread and publishes them, along with a
 * loading status, through two LiveData streams. loadChallenges marks Loading and queries the
 * repository on the IO dispatcher. onChallengesResult then posts the outcome back on the main
 * dispatcher.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.result.Result

class AnonymousDiscoverChallengesViewModel(
    private val challengesRepository: ChallengesRepository,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) :
    ViewModel() {
    private val _loadingStatusLiveData: MutableLiveData<LoadingStatus> = MutableLiveData()
    private val _challengesLiveData: MutableLiveData<AnonymousDiscoverChallengesUiModel> =
        MutableLiveData()

    val challengesLiveData: LiveData<AnonymousDiscoverChallengesUiModel>
        get() = _challengesLiveData
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    fun loadChallenges() {
        // Set directly through value, so loadChallenges must be called on the main thread.
        // Observers see Loading before the request starts.
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.getChallenges(
                -1,
                -1,
                arrayOf(UserChallengeType.OPEN_ANONYMOUS)
            )
            onChallengesResult(result)
        }
    }

    suspend fun onChallengesResult(result: Result<List<UserChallenges>>) {
        when (result) {
            is Result.Success -> {
                // Only the first group of the requested type is used. When none is returned, the
                // model holds an empty list rather than null.
                val openChallenges = result.value.find {
                    it.userChallengeType == UserChallengeType.OPEN_ANONYMOUS
                }
                val anonymousDiscoverChallengesUiModel = AnonymousDiscoverChallengesUiModel(
                    openChallenges?.challenges ?: listOf()
                )
                // LiveData values may only be set on the main thread. The challenges are set
                // before the success status, so a status observer can read the new list.
                withContext(coroutinesDispatcherProvider.main) {
                    _challengesLiveData.value = anonymousDiscoverChallengesUiModel
                    _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
                }
            }
            is Result.Error -> withContext(coroutinesDispatcherProvider.main) {
                // On error only the status changes, so the last published challenges stay in
                // challengesLiveData.
                _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
            }
        }
    }
}

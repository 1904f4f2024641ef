/*
 * Loads the user's joined challenges and exposes them, with a loading status, through read-only
 * LiveData. loadChallenges sets Loading on the calling thread, fetches on the io dispatcher, then
 * switches to the main dispatcher to publish either the ui model plus success, or an error status.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
class AnonymousJoinedChallengesViewModel(
    private val challengesRepository: ChallengesRepository,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
): ViewModel() {

    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    private val _challengesLiveData = MutableLiveData<AnonymousJoinedChallengesUiModel>()

    val challengesLiveData: LiveData<AnonymousJoinedChallengesUiModel>
        get() = _challengesLiveData
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    fun loadChallenges() {
        // Set synchronously through value, so this call must come from the main thread; observers
        // see Loading before the fetch starts.
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.getChallenges(
                skip = -1,
                limit = -1,
                arrayOf(UserChallengeType.JOINED)
            )
            when(result) {
                is Result.Success -> {
                    val uiModel = AnonymousJoinedChallengesUiModel(
                        challenges = result.data.firstOrNull { it.userChallengeType == UserChallengeType.JOINED }?.challenges ?: emptyList()
                    )
                    // LiveData.value may only be set on the main thread; the challenges go out
                    // before the success status, so a status observer finds the data already set.
                    withContext(coroutinesDispatcherProvider.main) {
                        _challengesLiveData.value = uiModel
                        _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
                    }
                }
                is Result.Error -> {
                    // On error only the status changes, so any earlier challenges value stays as
                    // it was.
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                    }
                }
            }
        }
    }

}

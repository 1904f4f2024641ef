/*
 * Loads random photos for an open challenge on the IO dispatcher and publishes them, with a
 * loading status, through LiveData. A Loading status is set first. On success, the photo list is
 * published before LoadingSuccess, so observers reacting to success already see the photos. On
 * error, only a LoadingError carrying the exception is published. Every LiveData write uses
 * setValue, which is why the coroutine switches to the main dispatcher first.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import app.result.Result
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.RankingEntry
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
class RandomPhotoViewModel(private val challengesRepository: ChallengesRepository,
                                    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
): ViewModel() {

    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    val loadingStatus: LiveData<LoadingStatus> = _loadingStatusLiveData


    private val _challengePhotosLiveData = MutableLiveData<List<RankingEntry>>()
    val challengePhotosLiveData: LiveData<List<RankingEntry>> = _challengePhotosLiveData

    /**
     * A null challenge is ignored: no status changes and no request is made.
     */
    fun loadRandomPhoto(openChallenge: OpenChallenge?) {
        openChallenge?.let {
            _loadingStatusLiveData.setValue(LoadingStatus.Loading())
            viewModelScope.launch(coroutinesDispatcherProvider.io) {
                val result = challengesRepository.getChallengeRandomPhotos(it)
                if (result is Result.Success) {
                    // The member's own photo, if present, is put in front of the random ones
                    val myPhoto = openChallenge.member?.ranking?.entries?.firstOrNull()
                    val photos: List<RankingEntry> = if (myPhoto != null) {
                        // The mutable copy leaves the repository's list untouched; for example,
                        // random photos [A, B] with own photo M become [M, A, B].
                        result.value.toMutableList().apply { add(0, myPhoto) }
                    } else {
                        result.value
                    }

                    withContext(coroutinesDispatcherProvider.main) {
                        _challengePhotosLiveData.setValue(photos)
                        _loadingStatusLiveData.setValue(LoadingStatus.LoadingSuccess)
                    }
                } else if (result is Result.Error) {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.setValue(LoadingStatus.LoadingError(result.exception))
                    }
                }
            }
        }
    }

}

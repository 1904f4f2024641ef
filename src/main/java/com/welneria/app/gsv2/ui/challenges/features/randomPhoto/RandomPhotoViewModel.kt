/*
 * Fetches the random photos of an open challenge and exposes them, with the progress of the fetch,
 * to observers through read-only LiveData. A call to loadRandomPhoto sets a loading status on the
 * caller's thread and runs the repository request on the io dispatcher. It then switches to the
 * main dispatcher to publish either the photo list followed by a success status, or an error
 * status carrying the failure's exception.
 */
package com.welneria.app.gsv2.ui.challenges.features.randomPhoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RandomPhotoViewModel @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Only this class writes these mutable holders; the getters below hand observers read-only
     * LiveData views of them.
     */
    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    private val _challengePhotosLiveData = MutableLiveData<List<RankingEntry>>()

    val challengePhotosLiveData: LiveData<List<RankingEntry>>
        get() = _challengePhotosLiveData
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    /**
     * A null challenge is ignored, with no status or list emitted; otherwise the status is set
     * through value, which LiveData requires on the main thread.
     */
    fun loadRandomPhoto(challenge: OpenChallenge?) {
        if (challenge != null) {
            _loadingStatusLiveData.value = LoadingStatus.Loading()
            viewModelScope.launch(coroutinesDispatcherProvider.io) {
                when (val apiResponse = challengesRepository.getChallengeRandomPhotos(challenge)) {
                    is Result.Success -> {
                        // The member's own first ranking entry, if any, is shown ahead of the random photos
                        val bestRankingEntry = challenge.member?.ranking?.entries?.firstOrNull()
                        val rankingEntryList = if (bestRankingEntry != null) {
                            // Copies the repository list so the entry can be inserted at index 0,
                            // e.g. photos [a, b] with entry m become [m, a, b].
                            val temp = apiResponse.data.toMutableList()
                            temp.add(0, bestRankingEntry)
                            temp
                        } else {
                            apiResponse.data
                        }
                        // The list is set before the success status, so an observer reacting to
                        // success already sees the new photos.
                        withContext(coroutinesDispatcherProvider.main) {
                            _challengePhotosLiveData.value = rankingEntryList
                            _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
                        }
                    }
                    is Result.Failure -> {
                        withContext(coroutinesDispatcherProvider.main) {
                            _loadingStatusLiveData.value = LoadingStatus.LoadingError(apiResponse.exception)
                        }
                    }
                }
            }
        }
    }
}

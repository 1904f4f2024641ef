/*
 * Runs an onboarding flow where the user uploads one photo, is matched to a first challenge and
 * then joins it. uploadOnBoardingPhoto posts UPLOAD_PHOTO and submits the photo through
 * SubmitPhotosManager. On success it builds a Photo from the first returned id and the current
 * member's id, and by default passes it to requestFirstChallenge. That posts SEARCH, looks up a
 * challenge and posts FOUND with the result, after which joinChallenge submits the photo to that
 * challenge. Screen states go out through uiStateLiveData, while progress and errors go through
 * loadingStatusLiveData; work runs on the io dispatcher and switches to main before most LiveData
 * writes.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.result.Result
import app.onboarding.repository2.OnBoardingRepository
import app.data.source2.RemoteDataSource2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welneria.app.gsv2.ui.challenges.domain.OnBoardingType
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager
import com.welneria.app.gsv2.ui.upload.io.ToProfile
import com.welneria.app.gsv2.utilities.LiveDataEvent
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo
import com.welneria.domain.features.upload.models.UploadPhoto
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirstJoinChallengeViewModel @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val userRepository: RemoteDataSource2,
    private val onBoardingRepository: OnBoardingRepository,
    private val submitToChallengeUseCase: SubmitToChallengeUseCase,
    private val submitPhotosManager: SubmitPhotosManager,
    private val mixpanelAnalytics: MixpanelTracker,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Holds the screen's state (upload, search, found or failed). Each state is wrapped in a new
     * LiveDataEvent.
     */
    private val _uiStateLiveData = MutableLiveData<LiveDataEvent<FirstJoinChallengeUiModel>>()
    /**
     * Holds join progress and reports failed challenge lookups; successful lookups are posted to
     * the UI state instead.
     */
    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()

    val loadingStatusLiveData: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    /**
     * Asks the repository again on every read; the value is not cached.
     */
    val onBoardingUserId: String
        get() = onBoardingRepository.getOnBoardingUserId()

    val uiStateLiveData: LiveData<LiveDataEvent<FirstJoinChallengeUiModel>>
        get() = _uiStateLiveData

    fun joinChallenge(
        challenge: OpenChallenge,
        photo: Photo,
        onSuccess: suspend () -> Unit = {}
    ) {
        // Loading is set at once with value, so observers see it before the coroutine starts; this
        // means the method must be called on the main thread.
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // Submits the single photo as a one-element list with OnBoardingType.OLD.
            when (val result = submitToChallengeUseCase(
                challenge,
                listOf(photo),
                OnBoardingType.OLD
            )) {
                is Result.Success -> withContext(
                    coroutinesDispatcherProvider.main
                ) {
                    // The callback runs on main before LoadingSuccess is posted; if it throws,
                    // LoadingSuccess is never set.
                    onSuccess()
                    _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
                }

                is Result.Failure -> withContext(
                    coroutinesDispatcherProvider.main
                ) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    fun requestFirstChallenge(photo: Photo) {
        _uiStateLiveData.value = LiveDataEvent(
            FirstJoinChallengeUiModel(
                FirstJoinChallengeUiModel.State.SEARCH,
                photo
            )
        )
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // Keeps the SEARCH state on screen for at least 5000 ms before the search starts, so
            // search_start is tracked only after this wait.
            delay(5000)
            mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                    eventName = "onboarding",
                    map = mapOf(
                        "onboarding_stage" to "upload",
                        "ui_name" to "searching_for_challenge",
                        "ui_type" to "screen",
                        "ui_action" to "search_start"
                    )
                )
            )
            // Any failure here is reported through the loading status, and the UI state stays at
            // SEARCH.
            when (val result = challengesRepository.getFirstChallenge(photo)) {
                is Result.Success -> withContext(
                    coroutinesDispatcherProvider.main
                ) {
                    // challenge_tag is "onboarding" only when tags is non-null and contains that
                    // tag; null or other tags give an empty string.
                    mixpanelAnalytics.trackEvent(
                        AnalyticsEvent(
                            eventName = "onboarding",
                            map = mapOf(
                                "onboarding_stage" to "upload",
                                "ui_name" to "searching_for_challenge",
                                "ui_type" to "screen",
                                "ui_action" to "search_end",
                                "challenge_id" to result.data.id,
                                "challenge_tag" to if (result.data.tags?.contains("onboarding") == true) "onboarding" else ""
                            )
                        )
                    )
                    val state = FirstJoinChallengeUiModel(
                        FirstJoinChallengeUiModel.State.FOUND,
                        photo,
                        result.data
                    )
                    // The FOUND state carries the same photo together with the matched challenge,
                    // which joinChallenge later needs.
                    _uiStateLiveData.setValue(LiveDataEvent(state))
                }

                is Result.Failure -> withContext(
                    coroutinesDispatcherProvider.main
                ) {
                    _loadingStatusLiveData.setValue(LoadingStatus.LoadingError(result.exception))
                }
            }
        }
    }

    /**
     * By default an uploaded photo goes straight into requestFirstChallenge, so the search follows
     * each successful upload.
     */
    fun uploadOnBoardingPhoto(
        uploadPhoto: UploadPhoto,
        onUploaded: (Photo) -> Unit = ::requestFirstChallenge
    ) {
        FirebaseCrashlytics.getInstance().log("FirstJoinChallengeViewModel | uploadOnBoardingPhoto | uploadPhoto == $uploadPhoto")
        // Clears any earlier photo and challenge by posting UPLOAD_PHOTO with both set to null.
        _uiStateLiveData.value = LiveDataEvent(
            FirstJoinChallengeUiModel(
                FirstJoinChallengeUiModel.State.UPLOAD_PHOTO,
                null,
                null
            )
        )
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // Waits 300 ms after posting UPLOAD_PHOTO before the upload begins.
            delay(300)
            submitPhotosManager.submitPhotos(
                ToProfile(
                    "next",
                    1
                ),
                listOf(uploadPhoto),
                {
                    // Only the first returned id is used; an empty id list would make first()
                    // throw here.
                    val firstUploadedPhoto = Photo()
                    firstUploadedPhoto.setId(
                        it.first()
                    )
                    // The member id comes from the current member at callback time, not from
                    // uploadPhoto.
                    firstUploadedPhoto.setMemberId(userRepository.currentMember().id)
                    onUploaded(firstUploadedPhoto)
                },
                { _uiStateLiveData.setValue(LiveDataEvent(FirstJoinChallengeUiModel(FirstJoinChallengeUiModel.State.UPLOAD_PHOTO_FAILED, null, null))) })
        }
    }
}

/*
 * Drives an onboarding flow that uploads one photo to the profile, searches for a first challenge
 * with it, and then joins that challenge. uploadOnBoardingPhoto emits UPLOAD_PHOTO and submits the
 * photo. On success it builds a Photo from the returned id and calls requestFirstChallenge, which
 * emits SEARCH, fetches a challenge and emits FOUND. Screen steps reach the UI as one-shot
 * LiveDataEvent wrappers in uiStateLiveData. loadingStatusLiveData reports loading, success and
 * errors for the challenge fetch and for joinChallenge, which the screen calls separately with the
 * found challenge and photo.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager
import com.welneria.app.gsv2.ui.upload.io.ToProfile
import com.welneria.app.gsv2.ui.upload.io.UploadPhoto
import com.welneria.app.gsv2.utilities.LiveDataEvent
import com.welneria.app.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import core.common.analytics.mixpanel.MixpanelEvent
class FirstJoinChallengeViewModel(
    private val challengesRepository: ChallengesRepository,
    private val userRepository: UserRepository,
    private val submitToChallengeUseCase: SubmitToChallengeUseCase,
    private val submitPhotosManager: SubmitPhotosManager,
    private val mixpanelAnalytics: MixpanelAnalytics,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Shared by the fetch-error path and joinChallenge, so an observer cannot tell from this
     * stream alone which of the two failed.
     */
    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    val loadingStatusLiveData: LiveData<LoadingStatus> get() = _loadingStatusLiveData

    /**
     * Each state is wrapped in a LiveDataEvent so the screen reacts to each step once, not again
     * when it resubscribes.
     */
    private val _uiStateLiveData = MutableLiveData<LiveDataEvent<FirstJoinChallengeUiModel>>()
    val uiStateLiveData: LiveData<LiveDataEvent<FirstJoinChallengeUiModel>> get() = _uiStateLiveData

    /**
     * Emits SEARCH at once on the calling thread, then does the network work in a coroutine on the
     * IO dispatcher.
     */
    private fun requestFirstChallenge(photo: Photo) {
        _uiStateLiveData.value = LiveDataEvent(
            FirstJoinChallengeUiModel(
                state = FirstJoinChallengeUiModel.State.SEARCH,
                photo = photo
            )
        )
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // Holds the searching screen for five seconds before the fetch starts, so the search
            // always takes at least this long.
            delay(5_000)
            mixpanelAnalytics.track(
                MixpanelEvent(
                    eventName = "onboarding", properties = mapOf(
                        "onboarding_stage" to "upload",
                        "ui_name" to "searching_for_challenge",
                        "ui_type" to "screen",
                        "ui_action" to "search_start"
                    )
                )
            )
            // Both branches switch to the main dispatcher before touching LiveData, because
            // setting value requires the main thread.
            when (val request = challengesRepository.getFirstChallenge(photo)) {
                is Result.Success -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        val challenge = request.value
                        // A null tag list is handled like a list without "onboarding". For
                        // example, tags ["onboarding", "x"] give "onboarding", while null or ["x"]
                        // give an empty tag.
                        val challengeTag = if (challenge.tags != null && challenge.tags.contains("onboarding")) {
                            "onboarding"
                        } else {
                            ""
                        }
                        mixpanelAnalytics.track(
                            MixpanelEvent(
                                eventName = "onboarding", properties = mapOf(
                                    "onboarding_stage" to "upload",
                                    "ui_name" to "searching_for_challenge",
                                    "ui_type" to "screen",
                                    "ui_action" to "search_end",
                                    "challenge_id" to challenge.id,
                                    "challenge_tag" to challengeTag
                                )
                            )
                        )
                        // Carries both the photo and the challenge, so the screen has everything
                        // joinChallenge needs.
                        _uiStateLiveData.value = LiveDataEvent(
                            FirstJoinChallengeUiModel(
                                state = FirstJoinChallengeUiModel.State.FOUND,
                                photo = photo,
                                challenge = request.value
                            )
                        )
                    }

                }
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        // A failed fetch does not change the UI state, which stays on SEARCH; only
                        // the loading status reports the exception.
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(request.exception)
                    }
                }
            }
        }

    }

    /**
     * Submits the one photo to the given challenge and reports the outcome through
     * loadingStatusLiveData.
     */
    fun joinChallenge(
        challenge: OpenChallenge,
        photo: Photo,
        onSuccess: suspend () -> Unit = {}
    ) {
        // Set synchronously before the coroutine starts, so the caller must be on the main thread.
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // The single photo is passed as a one-element list.
            when (val result = submitToChallengeUseCase.invoke(challenge, listOf(photo), true)) {
                is Result.Success -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        // Runs on the main dispatcher and finishes before LoadingSuccess is
                        // emitted, so observers see success only after the callback's work is
                        // done.
                        onSuccess()
                        _loadingStatusLiveData.value = LoadingStatus.LoadingSuccess
                    }
                }
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Starts the onboarding chain; the Crashlytics log records the incoming photo to help trace
     * failures in this step.
     */
    fun uploadOnBoardingPhoto(uploadPhoto: UploadPhoto) {
        FirebaseCrashlytics.getInstance()
            .log("FirstJoinChallengeViewModel | uploadOnBoardingPhoto | uploadPhoto == $uploadPhoto")
        _uiStateLiveData.value = LiveDataEvent(
            FirstJoinChallengeUiModel(
                state = FirstJoinChallengeUiModel.State.UPLOAD_PHOTO,
                photo = null,
                challenge = null
            )
        )
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // upload
            delay(300)
            // The success callback receives a list of ids; only its first element is used as the
            // uploaded photo's id.
            submitPhotosManager.submitPhotos(ToProfile("next", 1),
                photos = listOf(uploadPhoto),
                onSuccess = {
                    requestFirstChallenge(Photo().apply {
                        id = it.first()
                        // Ties the photo to the current user, since it has only just been uploaded
                        // to that user's profile.
                        memberId = userRepository.getCurrentUser().id
                    })
                },
                onError = {
                    _uiStateLiveData.value = LiveDataEvent(
                        FirstJoinChallengeUiModel(
                            state = FirstJoinChallengeUiModel.State.UPLOAD_PHOTO_FAILED,
                            photo = null,
                            challenge = null
                        )
                    )
                })
        }
    }

}

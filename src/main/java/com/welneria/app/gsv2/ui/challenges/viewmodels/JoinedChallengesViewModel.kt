/*
 * Backs a screen that lists the user's joined, calculating, suggested and completed challenges.
 * Most actions launch a coroutine on the io dispatcher and call a use case or
 * ChallengesRepository. Results that carry challenge groups pass through onChallengesResult into
 * showChallenges, which filters, sorts and merges the data into one JoinedChallengesUiModel and
 * publishes it on the main dispatcher. Braze content cards reach the contentCardsSubscriber, which
 * is registered in init and removed in onCleared; the cards are cached in contentCards and copied
 * into whatever model already exists. Failures usually turn into LoadingStatus.LoadingError on
 * loadingStatus. Completed challenges are fetched in pages of COMPLETED_CHALLENGES_PAGE_SIZE, and
 * loadCompletedChallenges appends later pages to the model.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.models.cards.Card
import com.welneria.app.analytics.BrazeEventsManager
import com.welneria.app.analytics.Feature
import com.welneria.app.gsv2.ui.challenges.domain.BoostPhotoUseCase
import com.welneria.app.gsv2.ui.challenges.domain.FillChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.SwapImageUseCase
import com.welneria.app.gsv2.ui.challenges.domain.UnlockBoostUseCase
import com.welneria.app.gsv2.ui.challenges.filter
import com.welneria.app.gsv2.ui.challenges.models.FilteredSortedChallenges
import com.welneria.app.gsv2.ui.challenges.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.sortedBy
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository
import com.welneria.app.gsv2.ui.onboarding.repositories.ShareRepository
import com.welneria.app.gsv2.utilities.LiveDataEvent
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.Popup
import com.welneria.app.models.RankingEntry
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.data.features.onboarding.models.OnBoarding
import app.result.Result
import com.welneria.domain.features.achievements.usecases.GetLatestAchievementsUseCase
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The context is used only to obtain the Braze (Appboy) instance, both for the braze field and
 * inside init.
 */
class JoinedChallengesViewModel(
    context: Context,
    private val challengesRepository: ChallengesRepository,
    private val shareRepository: ShareRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val brazeEventsManager: BrazeEventsManager,
    private val getJoinedChallengesUseCase: GetActiveChallengesUseCase,
    private val swapImageUseCase: SwapImageUseCase,
    private val fillChallengeUseCase: FillChallengeUseCase,
    private val submitChallengeUseCase: SubmitToChallengeUseCase,
    private val unlockBoostUseCase: UnlockBoostUseCase,
    private val boostPhotoUseCase: BoostPhotoUseCase,
    private val getLatestAchievementsUseCase: GetLatestAchievementsUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {
    /**
     * Carries Loading, LoadingError and ScrollTo states. Most actions set Loading before starting,
     * and showChallenges posts ScrollTo when a scroll target was requested.
     */
    private val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    val loadingStatus: LiveData<LoadingStatus>
        get() = _loadingStatusLiveData

    /**
     * Stays empty until the first showChallenges call. Content card updates, removeContentCard and
     * loadCompletedChallenges only copy an existing model, so anything they produce before that
     * first call appears only through the contentCards field.
     */
    private val _uiModelLiveData = MutableLiveData<JoinedChallengesUiModel>()
    val uiModelLiveData: LiveData<JoinedChallengesUiModel>
        get() = _uiModelLiveData


    /**
     * Posted only from onJoinSuggestedChallengeClick, and each JoinChallenge is wrapped in a
     * LiveDataEvent.
     */
    private val _joinChallengeLiveData = MutableLiveData<LiveDataEvent<JoinChallenge>>()
    val joinChallengeLiveData: LiveData<LiveDataEvent<JoinChallenge>>
        get() = _joinChallengeLiveData

    /**
     * The getter calls asLiveData on every read, so each access returns a new LiveData built from
     * the repository flow.
     */
    val newCompletedChallengesLiveData: LiveData<Boolean>
        get() = challengesRepository.newCompletedChallengesFlow.asLiveData()

    /**
     * Null until the first ContentCardsUpdatedEvent arrives. showChallenges reads it when building
     * a model, and removeContentCard edits it.
     */
    private var contentCards: List<Card>? = null

    // Keeps only the non-highlighted cards aimed at the joined challenges screen
    private val contentCardsSubscriber =
        IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            val cards = event.allCards
                .filter { !it.isIndicatorHighlighted && it.isJoinedChallengesTarget() }
            // The cards are stored before the model is touched, so a later showChallenges picks
            // them up even when no model exists yet.
            contentCards = cards
            // An impression is logged for each kept card on every update event that delivers it,
            // so a card delivered again is logged again.
            cards.forEach { it.logImpression() }
            // The model is only updated when one already exists; otherwise the cards wait in
            // contentCards.
            _uiModelLiveData.value?.let {
                _uiModelLiveData.value = it.copy(contentCards = contentCards)
            }
        }


    /**
     * Kept so that onCleared can unsubscribe the same subscriber from the same instance.
     */
    private val braze = Appboy.getInstance(context)

    init {
        val brazeInstance = Appboy.getInstance(context)
        // Removing the subscriber before subscribing keeps it from being registered twice on the
        // shared Braze instance.
        brazeInstance.removeSingleSubscription(
            contentCardsSubscriber,
            ContentCardsUpdatedEvent::class.java
        )
        // After subscribing, a refresh is requested so the current cards are delivered to
        // contentCardsSubscriber.
        brazeInstance.subscribeToContentCardsUpdates(contentCardsSubscriber)
        brazeInstance.requestContentCardsRefresh(true)
    }

    /**
     * Unsubscribing stops Braze from holding the subscriber, and through it this view model, after
     * the view model is cleared.
     */
    override fun onCleared() {
        braze.removeSingleSubscription(
            contentCardsSubscriber,
            ContentCardsUpdatedEvent::class.java
        )
        super.onCleared()
    }

    /**
     * Looks up the "screen" key in the card's extras. A card without that key, or with any other
     * value, is not shown on this screen.
     */
    private fun Card.isJoinedChallengesTarget() =
        extras["screen"] == "challenges_joined"

    /**
     * Sets Loading synchronously through value, so it must be called on the main thread. The fetch
     * then runs on io, and the scroll predicates and onSuccess are passed unchanged to
     * showChallenges.
     */
    fun loadChallenges(
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        onSuccess: suspend () -> Unit = {}
    ) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            requestChallenges(
                joinedChallengeScrollTo = joinedChallengeScrollTo,
                completedChallengeScrollTo = completedChallengeScrollTo,
                onSuccess = onSuccess
            )
        }
    }

    /**
     * Fetches in two steps. If the joined use case fails, only LoadingError is posted and the
     * completed fetch is skipped. If it succeeds, the first page of completed challenges is
     * requested; a failure there still shows the joined data, just without a completed group. This
     * is the only path that passes onBoarding into showChallenges.
     */
    suspend fun requestChallenges(
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        onSuccess: suspend () -> Unit = {}
    ) {
        when (val getJoinedChallengesResult = getJoinedChallengesUseCase()) {
            is Result.Error -> {
                withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(getJoinedChallengesResult.exception))
                }
            }
            is Result.Success -> {
                // The fetch starts at 0, so every full reload replaces any completed pages
                // appended earlier with just the first page.
                when (val getCompletedChallengesResult = challengesRepository.getChallenges(
                    0,
                    COMPLETED_CHALLENGES_PAGE_SIZE,
                    arrayOf(UserChallengeType.COMPLETED)
                )) {
                    is Result.Error -> {
                        showChallenges(
                            challenges = getJoinedChallengesResult.value.challenges,
                            onBoarding = getJoinedChallengesResult.value.onBoarding,
                            joinedChallengeScrollTo = joinedChallengeScrollTo,
                            completedChallengeScrollTo = completedChallengeScrollTo,
                            onSuccess = onSuccess
                        )
                    }
                    is Result.Success -> {
                        // Copied into a mutable list so the completed group can be added without
                        // changing the use case's own list.
                        val challengesMutable =
                            getJoinedChallengesResult.value.challenges.toMutableList()
                        // Only the first COMPLETED group in the response is appended. If there is
                        // none, the joined groups are shown unchanged.
                        getCompletedChallengesResult.value
                            .firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
                            ?.let {
                                challengesMutable.add(it)
                            }
                        showChallenges(
                            challenges = challengesMutable,
                            onBoarding = getJoinedChallengesResult.value.onBoarding,
                            joinedChallengeScrollTo = joinedChallengeScrollTo,
                            completedChallengeScrollTo = completedChallengeScrollTo,
                            onSuccess = onSuccess
                        )
                    }
                }
            }
        }
    }

    /**
     * Appends a later page of completed challenges. An error is ignored, and a response without a
     * COMPLETED group returns without doing anything. For example, with 10 completed items shown
     * and start=10, a page of 10 gives 20 items, and the model's start takes the value from the
     * response.
     */
    fun loadCompletedChallenges(start: Int) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val getCompletedChallengesResult = challengesRepository.getChallenges(
                start,
                COMPLETED_CHALLENGES_PAGE_SIZE,
                arrayOf(UserChallengeType.COMPLETED)
            )) {
                is Result.Error -> {
                }
                is Result.Success -> {
                    // The return@launch ends only this coroutine when the response holds no
                    // COMPLETED group.
                    val completedChallenges =
                        getCompletedChallengesResult.value.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
                            ?: return@launch
                    // The current model is read off the main thread and the new one is posted. If
                    // no model exists yet, the page is dropped.
                    _uiModelLiveData.value?.let {
                        _uiModelLiveData.postValue(
                            it.copy(
                                completedChallenges = it.completedChallenges.toMutableList()
                                    .apply { addAll(completedChallenges.challenges) },
                                start = completedChallenges.start
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the repository answers. An error is reported as
     * a price of 0.
     */
    fun getKeyPriceToJoinChallenge(challenge: OpenChallenge): Int {
        return runBlocking {
            when (val result =
                challengesRepository.getKeyPriceToSubmitChallenge(challenge)) {
                is Result.Error -> 0
                is Result.Success -> result.value
            }
        }
    }

    /**
     * Uses the same blocking pattern as getKeyPriceToJoinChallenge: the thread waits, and an error
     * gives 0.
     */
    fun getKeyPriceToBoostChallenge(): Int {
        return runBlocking {
            when (val result =
                challengesRepository.getKeyPriceToBoostChallenge()) {
                is Result.Error -> 0
                is Result.Success -> result.value
            }
        }
    }

    /**
     * Submits the photo ids to the challenge. On success the returned groups are shown, and the
     * wrapped callback runs on main after the model is set.
     */
    fun onJoinSuggestedChallengeClick(
        challenge: OpenChallenge,
        photos: List<Photo>,
        onSuccess: suspend () -> Unit = {}
    ) {
        // postValue is used here, so unlike loadChallenges this may be called from any thread.
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val submitChallengeResult =
                submitChallengeUseCase(challenge, photos.map { it.id })) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(submitChallengeResult.exception))
                    }
                }
                is Result.Success -> {
                    // Inside the wrapper, the caller's onSuccess runs first. Then the submitted
                    // challenge is looked up by id in the JOINED group of the response.
                    showChallenges(submitChallengeResult.value, onSuccess = {
                        onSuccess()

                        submitChallengeResult.value.firstOrNull { it.userChallengeType == UserChallengeType.JOINED }
                            ?.let { joinedChallenges ->
                                joinedChallenges.challenges
                                    .firstOrNull { it.id == challenge.id }
                                    ?.let { updatedChallenge ->
                                        if (updatedChallenge.userPhotos.orEmpty()
                                                .isNotEmpty() && updatedChallenge.id > 0
                                        ) {
                                            // The join event is posted only when the updated
                                            // challenge has at least one user photo and a positive
                                            // id. For example, id 42 with 2 photos posts the whole
                                            // joined list plus that challenge, while 0 photos
                                            // posts nothing.
                                            _joinChallengeLiveData.postValue(
                                                LiveDataEvent(
                                                    JoinChallenge(
                                                        joinedChallenges.challenges,
                                                        challenge = updatedChallenge
                                                    )
                                                )
                                            )
                                        }
                                    }
                            }
                    })
                }
            }
        }
    }

    /**
     * Any purchase triggers a full reload through loadChallenges, and productId is not read.
     */
    fun onPurchaseMade(productId: String) {
        loadChallenges()
    }

    /**
     * Reads the stored filter option, then the sorting option, for the given type. If either read
     * fails, the list is returned unchanged with null options.
     */
    suspend fun getFilteredAndSorted(
        list: List<OpenChallenge>,
        userChallengeType: UserChallengeType
    ): FilteredSortedChallenges {
        when (val getFilterOptionResult =
            challengesRepository.getFilterOption(userChallengeType)) {
            is Result.Error -> return FilteredSortedChallenges(null, null, list)
            is Result.Success -> {
                // Only the first component of the stored filter value is used.
                val filterOption = getFilterOptionResult.value.first

                when (val getSortingOptionResult =
                    challengesRepository.getSortingOption(userChallengeType)) {
                    is Result.Error -> return FilteredSortedChallenges(null, null, list)
                    is Result.Success -> {
                        val sortingOption = getSortingOptionResult.value.first
                        // The list is filtered first and then sorted. The options that were
                        // applied are returned alongside the result, so the UI can show which
                        // filter is active.
                        return FilteredSortedChallenges(
                            filterOption,
                            sortingOption,
                            list.filter(
                                userChallengeType,
                                filterOption
                            ).sortedBy(
                                userChallengeType,
                                sortingOption
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The share request runs on io, and whichever callback fires, onError or onSuccess, runs on
     * main.
     */
    fun shareCompletedChallenge(
        challenge: OpenChallenge,
        onSuccess: suspend (url: String) -> Unit,
        onError: suspend (Throwable) -> Unit
    ) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val shareCompletedChallengeResult =
                shareRepository.shareCompletedChallenge(challenge)) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        onError(shareCompletedChallengeResult.exception)
                    }
                }
                is Result.Success -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        onSuccess(shareCompletedChallengeResult.value)
                    }
                }
            }
        }
    }

    fun onInviteFriendsClicked() {
        // Records the invite-friends feature event through BrazeEventsManager. No challenge state
        // changes.
        brazeEventsManager.trackEvent(Feature.INVITE_FRIENDS)
    }

    fun onBoardingPassed(onBoarding: OnBoarding) {
        // The result of passedOnBoarding is ignored, and the screen is not reloaded.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            onBoardingRepository.passedOnBoarding(onBoarding)
        }
    }

    /**
     * The repository returns the updated groups, and they flow through onChallengesResult like any
     * other result.
     */
    fun closeSuggestedChallenge(challenge: OpenChallenge) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val removeSuggestedChallengeResult =
                challengesRepository.removeSuggestedChallenge(challenge)
            onChallengesResult(removeSuggestedChallengeResult)
        }
    }

    /**
     * No Loading status is set beforehand, and an error is ignored, so the screen keeps its
     * current state.
     */
    fun onChallengeEnded(challenge: OpenChallenge) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val challengeEndedResult =
                challengesRepository.challengeEnded(challenge)) {
                is Result.Success -> onChallengesResult(challengeEndedResult)
                is Result.Error -> {
                }
            }
        }
    }

    /**
     * Returns at once unless member.isNew is exactly true, so a null challenge, a null member and
     * false all skip the call.
     */
    fun markCompletedChallengeAsWatched(
        challenge: OpenChallenge?,
        onSuccess: suspend () -> Unit = {}
    ) {
        if (challenge?.member?.isNew != true) return
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            challengesRepository.markCompletedChallengeAsWatched(challenge)
            // Unlike the callbacks in other methods, this onSuccess runs on the io dispatcher and
            // is called whatever the repository returned.
            onSuccess()
        }
    }

    /**
     * The use case result is first merged into the repository cache by updateCachedChallenges, and
     * the groups from that cache update drive the screen.
     */
    fun fillChallenges(challengesId: List<Long>) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val fillChallengeResult =
                fillChallengeUseCase(challengesId)) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(fillChallengeResult.exception))
                    }
                }
                is Result.Success -> {
                    onChallengesResult(challengesRepository.updateCachedChallenges(fillChallengeResult.value))
                }
            }
        }
    }

    /**
     * Wraps each string id into a Photo with only its id set, since onJoinSuggestedChallengeClick
     * reads nothing but the ids.
     */
    fun submitToChallenge(
        challenge: OpenChallenge,
        photosId: List<String>,
        onSuccess: suspend () -> Unit
    ) {
        onJoinSuggestedChallengeClick(
            challenge,
            photosId.map {
                Photo().apply { id = it }
            },
            onSuccess
        )
    }

    /**
     * On success the screen is fully reloaded through requestChallenges, and onSuccess runs after
     * the new model is published. No scroll target is passed.
     */
    fun unlockBoost(
        challengeId: Long,
        popup: Popup? = null,
        onSuccess: suspend () -> Unit
    ) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val unlockBoostResult =
                unlockBoostUseCase(challengeId, popup)) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(unlockBoostResult.exception))
                    }
                }
                is Result.Success -> requestChallenges(onSuccess = onSuccess)
            }
        }
    }

    /**
     * On success the screen is fully reloaded through requestChallenges, and no callback is run.
     */
    fun boostPhoto(challengeId: Long?, photo: RankingEntry?) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val boostPhotoResult = boostPhotoUseCase(challengeId, photo)) {
                is Result.Error -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(boostPhotoResult.exception))
                }
                is Result.Success -> requestChallenges()
            }
        }
    }

    /**
     * No Loading status is set first, so the current list stays visible while the repository call
     * runs.
     */
    fun onBoostMissed(challengeId: Long) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            onChallengesResult(challengesRepository.onBoostMissed(challengeId))
        }
    }

    /**
     * Always saves the options for the JOINED type. An error is ignored, and on success the
     * returned groups are re-shown before onSuccess runs.
     */
    fun onFilterSortUpdated(
        filterOption: ChallengeFilterOption,
        sortingOption: ChallengeSortingOption,
        onSuccess: suspend () -> Unit
    ) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val updateFilterAndSortingResult = challengesRepository.setFilterAndSortingOption(
                UserChallengeType.JOINED,
                filterOption,
                sortingOption
            )
            ) {
                is Result.Error -> {
                }
                is Result.Success -> {
                    onChallengesResult(updateFilterAndSortingResult, onSuccess)
                }
            }
        }
    }

    /**
     * Behaves like loadChallenges with a no-op onSuccess.
     */
    fun refresh(
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null
    ) {
        loadChallenges(joinedChallengeScrollTo, completedChallengeScrollTo)
    }

    /**
     * Sets Loading, asks the repository to drop the popup, and shows the groups the repository
     * returns.
     */
    fun onClosePopupClicked(challengeId: Long, popup: Popup) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val removePopupResult =
                challengesRepository.removePopupForChallenge(challengeId, popup)
            onChallengesResult(removePopupResult)
        }
    }

    /**
     * challengeId is not given to the swap use case. It is used only to update the cached
     * challenge after a successful swap.
     */
    fun onSwapImageClicked(
        challengeId: Long,
        prevImageId: String,
        newImageId: String,
        popup: Popup? = null,
        watchVideo: Boolean = false
    ) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val swapImageResult =
                swapImageUseCase(prevImageId, newImageId, popup, watchVideo)) {
                is Result.Error -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(swapImageResult.exception))
                }
                is Result.Success -> {
                    onChallengesResult(
                        challengesRepository.updateCachedSwappedImage(
                            challengeId,
                            prevImageId,
                            newImageId
                        )
                    )
                }
            }
        }
    }

    /**
     * Funnel shared by most actions: an error becomes LoadingError on main, and success goes to
     * showChallenges without onboarding data or scroll targets.
     */
    suspend fun onChallengesResult(
        challengesResult: Result<List<UserChallenges>>,
        onSuccess: suspend () -> Unit = {}
    ) {
        when (challengesResult) {
            is Result.Error -> {
                withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(challengesResult.exception))
                }
            }
            is Result.Success -> showChallenges(challengesResult.value, onSuccess = onSuccess)
        }
    }

    /**
     * Builds the full UI model from a list of groups. A group type that is missing simply comes
     * out as an empty list.
     */
    suspend fun showChallenges(
        challenges: List<UserChallenges>,
        onBoarding: Map<UserChallengeType, List<OnBoarding>>? = null,
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        onSuccess: suspend () -> Unit = {}
    ) {
        val joined = challenges
            .firstOrNull { it.userChallengeType == UserChallengeType.JOINED }
            ?.challenges.orEmpty()

        val calculating = challenges
            .firstOrNull { it.userChallengeType == UserChallengeType.CALCULATING }
            ?.challenges.orEmpty()

        // Joined challenges come first, then calculating ones, and the JOINED filter and sort
        // apply to both. For example, joined [A,B] and calculating [C] give [A,B,C] before
        // filtering.
        val challengeList = (joined + calculating)

        val joinedChallenges =
            getFilteredAndSorted(challengeList, UserChallengeType.JOINED)
        // This is null whenever the caller passed no onboarding map, which is every caller except
        // requestChallenges.
        val joinedChallengesOnBoarding = onBoarding?.get(UserChallengeType.JOINED)

        val suggestedChallenges = challenges
            .firstOrNull { it.userChallengeType == UserChallengeType.SUGGESTED }
            ?.challenges.orEmpty()

        val completedUserChallenges =
            challenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }

        // The completed list is shown without any filter or sort.
        val completedChallenges = completedUserChallenges?.challenges.orEmpty()

        // The joined position is looked up in the filtered and sorted list that is shown.
        // Positions are -1 when no challenge matches; null means no scroll was asked for.
        val scrollToChallengeFromJoinedPosition =
            joinedChallengeScrollTo?.let { joinedChallenges.challenges.indexOfFirst(it) }
        // The completed position is an index into the unfiltered completed list, and it is -1 when
        // no challenge matches.
        val scrollToChallengeFromCompletedPosition =
            completedChallengeScrollTo?.let { completedChallenges.indexOfFirst(it) }

        // Stays null when the lookup fails, and an empty list is also turned into null, so the
        // model holds either a non-empty list or null.
        var showAchievements: List<Any>? = null

        getLatestAchievementsUseCase.repository.getLatestAchievements()
            .onSuccess { achievements: List<Any> ->
                showAchievements = achievements.ifEmpty { null }
            }

        // start falls back to 0 when the response has no completed group.
        val uiModel = JoinedChallengesUiModel(
            items = joinedChallenges.challenges,
            suggestedChallenges = suggestedChallenges,
            completedChallenges = completedChallenges,
            start = completedUserChallenges?.start ?: 0,
            joinedAppliedFilterOption = joinedChallenges.appliedFilterOption,
            joinedOnboarding = joinedChallengesOnBoarding,
            contentCards = contentCards,
            scrollToChallengeFromJoinedPosition = scrollToChallengeFromJoinedPosition,
            scrollToChallengeFromCompletedPosition = scrollToChallengeFromCompletedPosition,
            achievements = showAchievements
        )


        // Everything below runs on main, so onSuccess can touch views directly.
        withContext(coroutinesDispatcherProvider.main) {
            if (uiModel.scrollToChallengeFromCompletedPosition != null) {
                // The ScrollTo statuses are posted, so they reach observers after the model, which
                // is set synchronously two steps later. The second argument is -1 for the
                // completed list and 1 for the joined list.
                _loadingStatusLiveData.postValue(LoadingStatus.ScrollTo(uiModel, -1))
            }
            if (uiModel.scrollToChallengeFromJoinedPosition != null) {
                _loadingStatusLiveData.postValue(LoadingStatus.ScrollTo(uiModel, 1))
            }
            _uiModelLiveData.value = uiModel
            // onSuccess runs only after the new model is in place, so callbacks see the updated
            // state.
            onSuccess()
        }
    }

    /**
     * The card is dropped from the contentCards field and from the ui model, if one exists.
     */
    fun removeContentCard(card: Card) {
        // Does nothing when no cards have arrived yet. remove drops the first element equal to the
        // card.
        contentCards?.let { cards ->
            val updatedCards = cards.toMutableList().apply { remove(card) }
            contentCards = updatedCards
            _uiModelLiveData.value?.let {
                _uiModelLiveData.postValue(it.copy(contentCards = updatedCards))
            }
        }
    }

    /**
     * Without the distinct JVM name, this overload would clash with the public boostPhoto, because
     * nullability is erased and both take a Long and a RankingEntry.
     */
    @JvmName("boostPhotoEntry")
    private fun boostPhoto(challengeId: Long?, rankingEntry: RankingEntry) {
        // With no dispatcher given, the launch uses viewModelScope's default main dispatcher. On
        // success the result goes through onChallengesResult.
        viewModelScope.launch {
            when (val challengeResult = boostPhotoUseCase.invoke(challengeId, rankingEntry)) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(challengeResult.exception)
                    }
                }
                is Result.Success -> {
                    onChallengesResult(challengeResult)
                }
            }
        }
    }

    /**
     * Runs the fill use case on viewModelScope's default dispatcher. On success the screen is
     * fully reloaded through requestChallenges rather than from the cache.
     */
    private fun fillChallengesAndRefresh(challengesId: List<Long>) {
        viewModelScope.launch {
            when (val challengeResult = fillChallengeUseCase.invoke(challengesId)) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(challengeResult.exception)
                    }
                }
                is Result.Success -> {
                    requestChallenges()
                }
            }
        }
    }

    private fun loadCompletedChallengesAndShow(start: Int) {
        viewModelScope.launch {
            // Requests a page of 10 completed challenges starting at start.
            when (val completedChallenges = challengesRepository.getChallenges(start, 10, userChallengeTypes = arrayOf(UserChallengeType.COMPLETED))) {
                is Result.Error -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(completedChallenges.exception)
                    }
                }
                is Result.Success -> {
                    // The model is built only from this response, so joined and suggested groups
                    // missing from it come out empty.
                    showChallenges(completedChallenges.data)
                }
            }
        }
    }

    /**
     * Only runs the callback inside viewModelScope. No repository is called.
     */
    private fun markCompletedChallengeAsWatched(onSuccess: suspend () -> Unit) {
        viewModelScope.launch {
            onSuccess()
        }
    }

    companion object {
        /**
         * Used both for the first completed page in requestChallenges and for the later pages
         * fetched by loadCompletedChallenges.
         */
        const val COMPLETED_CHALLENGES_PAGE_SIZE = 10
    }
}

/*
 * Drives the joined challenges screen. Most actions run a repository or use-case call on the io
 * dispatcher and, on success, rebuild a JoinedChallengesUiModel through showChallenges. That
 * method merges joined and calculating challenges, applies the saved filter and sort, adds the
 * suggested and completed lists, onboarding steps, latest achievements and the current content
 * cards, then publishes the model on the main dispatcher. Failures publish
 * LoadingStatus.LoadingError instead, and many actions publish LoadingStatus.Loading first.
 * Content cards arrive separately from the Appboy SDK through a subscriber that is registered in
 * init and removed in onCleared, and they are merged into whatever model is current.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.appboy.models.cards.Card
import app.analytics.AnalyticsTracker
import app.analytics.ShowInviteMessageEvent
import com.welneria.app.gsv2.ui.challenges.domain.BoostPhotoUseCase
import com.welneria.app.gsv2.ui.challenges.domain.FillChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase
import com.welneria.app.gsv2.ui.challenges.domain.GetNewOnBoardingSuggestedChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.OnBoardingType
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase
import com.welneria.app.gsv2.ui.challenges.domain.SwapImageUseCase
import com.welneria.app.gsv2.ui.challenges.domain.UnlockBoostUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.FilteredSortedChallenges
import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallengesWithOnBoarding
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.features.common.filter
import com.welneria.app.gsv2.ui.challenges.features.common.sortedBy
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ShareRepository
import com.welneria.app.gsv2.utilities.LiveDataEvent
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import app.result.Result
import app.achievements.usecases.GetCategoriesUseCase
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.onboarding.models.OnBoarding
import app.onboarding.repository2.OnBoardingRepository
import com.welneria.domain.features.photo.models.Photo
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The raw context is used only in init; the class keeps only its application context, for
 * onCleared.
 */
class JoinedChallengesViewModel @Inject constructor(
    context: Context,
    private val challengesRepository: ChallengesRepository,
    private val shareRepository: ShareRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val brazeEventsManager: AnalyticsTracker,
    private val getJoinedChallengesUseCase: GetActiveChallengesUseCase,
    private val swapImageUseCase: SwapImageUseCase,
    private val fillChallengeUseCase: FillChallengeUseCase,
    private val submitChallengeUseCase: SubmitToChallengeUseCase,
    private val getNewOnBoardingSuggestedChallengeUseCase: GetNewOnBoardingSuggestedChallengeUseCase,
    private val unlockBoostUseCase: UnlockBoostUseCase,
    private val boostPhotoUseCase: BoostPhotoUseCase,
    private val getLatestAchievementsUseCase: GetCategoriesUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {
    /**
     * These mutable holders are written only inside this class and are exposed read-only as
     * loadingStatus, uiModelLiveData and joinChallengeLiveData.
     */
    internal val _loadingStatusLiveData = MutableLiveData<LoadingStatus>()
    internal val _uiModelLiveData = MutableLiveData<JoinedChallengesUiModel>()
    internal val _joinChallengeLiveData = MutableLiveData<LiveDataEvent<JoinChallenge>>()

    /**
     * Stays null until the first content cards update arrives, and every model built by
     * showChallenges copies whatever value is here at that moment.
     */
    private var contentCards: List<Card>? = null

    /**
     * onCleared uses this to reach the same Appboy instance, because the constructor's context is
     * not stored.
     */
    private val appContext: Context = context.applicationContext

    // Keeps only the content cards aimed at the joined challenges screen
    private val contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent> =
        IEventSubscriber<ContentCardsUpdatedEvent> {
            // A card is kept only if it is not indicator-highlighted and its "screen" extra
            // matches the joined challenges screen.
            contentCards =
                it.allCards.filter { card -> !card.isIndicatorHighlighted && isJoinedChallengesTarget(card) }
            // An impression is logged for each card that passes the filter, every time an update
            // event arrives.
            contentCards?.forEach { card -> card.logImpression() }
            // If no model has been published yet, nothing is posted here, and the next
            // showChallenges picks up the stored cards. postValue is used because it may be called
            // from any thread.
            _uiModelLiveData.value?.let { model ->
                _uiModelLiveData.postValue(model.copy(contentCards = contentCards))
            }
        }

    /**
     * Registers for content card updates as soon as the view model is created, so cards can arrive
     * before or after the first challenge load.
     */
    init {
        Appboy.getInstance(context)
            .run {
                // Any existing registration of this subscriber is removed before subscribing, so
                // the same subscriber is not registered twice.
                removeSingleSubscription(
                    contentCardsSubscriber,
                    ContentCardsUpdatedEvent::class.java
                )
                subscribeToContentCardsUpdates(
                    contentCardsSubscriber
                )
                // The refreshed cards are delivered later through contentCardsSubscriber, not
                // returned here.
                requestContentCardsRefresh(true)
            }
    }

    /**
     * Unsubscribes so the SDK stops calling back into this view model after it is cleared.
     */
    override fun onCleared() {
        Appboy.getInstance(appContext).removeSingleSubscription(
            contentCardsSubscriber,
            ContentCardsUpdatedEvent::class.java
        )
        super.onCleared()
    }

    /**
     * Compares the card's "screen" extra by string equality, so a card without that extra does not
     * match.
     */
    private fun isJoinedChallengesTarget(card: Card): Boolean {
        return card.extras["screen"] == "challenges_joined"
    }

    /**
     * Loads a further page of completed challenges of COMPLETED_CHALLENGES_PAGE_SIZE items, with
     * start passed unchanged to the repository. The page is handed straight to showChallenges,
     * which rebuilds the whole model from this result alone, so any group missing from it becomes
     * an empty list.
     */
    fun loadCompletedChallenges(start: Int) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = challengesRepository.getChallenges(
                start,
                COMPLETED_CHALLENGES_PAGE_SIZE,
                arrayOf(UserChallengeType.COMPLETED)
            )) {
                is Result.Success -> {
                    showChallenges(result.data, onSuccess = {
                    })
                }
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    // No Loading status is published before this request, so a failure here is the
                    // only status change this method makes.
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * A synchronous check against the onboarding repository for the step this onboarding belongs
     * to.
     */
    fun hasPassedOnBoarding(onBoarding: OnBoarding): Boolean {
        return onBoardingRepository.isStepCompleted(onBoarding.onBoardingStep)
    }

    fun loadOnBoardingSuggestedChallenges() {
        // postValue lets this be called from any thread, and the Loading status is queued before
        // the background work starts.
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = getNewOnBoardingSuggestedChallengeUseCase(Unit)) {
                is Result.Success -> {
                    // Passes the use case's onboarding map as well, so its JOINED and SUGGESTED
                    // steps reach the model.
                    showChallenges(
                        result.data.challenges, result.data.onBoarding
                    )
                }
                is Result.Failure -> {
                    _loadingStatusLiveData.postValue(LoadingStatus.LoadingError(result.exception))
                }
            }
        }
    }

    /**
     * Applies the filter and sorting options saved for userChallengeType. If either option cannot
     * be read, the input list is returned unchanged and both applied options are null, so the
     * screen shows no active filter.
     */
    private suspend fun getFilteredAndSorted(
        challenges: List<OpenChallenge>,
        userChallengeType: UserChallengeType
    ): FilteredSortedChallenges {
        val filterResult = challengesRepository.getFilterOption(userChallengeType)
        if (filterResult is Result.Failure) {
            return FilteredSortedChallenges(
                challenges = challenges,
                appliedFilterOption = null,
                appliedSortingOption = null
            )
        }
        val sortingResult = challengesRepository.getSortingOption(userChallengeType)
        if (sortingResult is Result.Failure) {
            return FilteredSortedChallenges(
                challenges = challenges,
                appliedFilterOption = null,
                appliedSortingOption = null
            )
        }
        // Each repository result is a Pair of the selected option and the options offered.
        val filterOption =
            ((filterResult as Result.Success).data as Pair<*, *>).first as ChallengeFilterOption
        val sortingOption =
            ((sortingResult as Result.Success).data as Pair<*, *>).first as ChallengeSortingOption
        // The filter is applied first and the sort runs on the filtered list.
        val filtered = challenges.filter(userChallengeType, filterOption).sortedBy(
            userChallengeType,
            sortingOption
        )
        return FilteredSortedChallenges(
            challenges = filtered,
            appliedFilterOption = filterOption,
            appliedSortingOption = sortingOption
        )
    }

    /**
     * Full reload entry point. The predicates pick which joined and which completed challenge the
     * screen should scroll to, and onSuccess runs on the main dispatcher after the new model is
     * set.
     */
    fun loadChallenges(
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        onSuccess: (suspend () -> Unit) = {}
    ) {
        _loadingStatusLiveData.postValue(LoadingStatus.Loading())
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            requestChallenges(
                joinedChallengeScrollTo,
                completedChallengeScrollTo,
                onSuccess = onSuccess
            )
        }
    }

    /**
     * Does nothing when the challenge is null, when it has no member, or when the member is not
     * new. A failed mark is not reported, and onSuccess runs only after a successful one.
     */
    fun markCompletedChallengeAsWatched(
        challenge: OpenChallenge?,
        onSuccess: (suspend () -> Unit) = {}
    ) {
        if (challenge == null) {
            return
        }
        challenge.member?.run {
            if (isNew) {
                viewModelScope.launch(coroutinesDispatcherProvider.io) {
                    val result = challengesRepository.markCompletedChallengeAsWatched(challenge)
                    if (result is Result.Success) {
                        withContext(coroutinesDispatcherProvider.main) {
                            onSuccess()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared end step for actions whose result is the full list of challenge groups: success
     * rebuilds the model, failure publishes LoadingError on the main dispatcher.
     */
    private suspend fun onChallengesResult(
        responseResult: Result<List<UserChallenges>>,
        onSuccess: (suspend () -> Unit) = {}
    ) {
        if (responseResult is Result.Success) {
            showChallenges(responseResult.data, onSuccess = onSuccess)
        } else if (responseResult is Result.Failure) {
            withContext(coroutinesDispatcherProvider.main) {
                _loadingStatusLiveData.value = (LoadingStatus.LoadingError(responseResult.exception))
            }
        }
    }

    /**
     * Loads in two steps. First the active challenges come from the use case, then the first page
     * of completed challenges is read from offset 0. If the first step fails, an error is shown
     * and the second request is never made. If only the second step fails, the screen is still
     * built without completed challenges.
     */
    private suspend fun requestChallenges(
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        onSuccess: (suspend () -> Unit) = {}
    ) {
        when (val phase1Result = getJoinedChallengesUseCase()) {
            is Result.Success -> {
                // The first page of completed challenges is loaded separately and appended
                when (val phase2Result =
                    challengesRepository.getChallenges(
                        0,
                        COMPLETED_CHALLENGES_PAGE_SIZE,
                        arrayOf(UserChallengeType.COMPLETED)
                    )) {
                    is Result.Success -> {
                        val challenges = phase1Result.data.challenges.toMutableList()
                        // Only the first COMPLETED group of the page is appended; any other groups
                        // in phase2Result are dropped.
                        phase2Result.data.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
                            ?.let {
                                challenges.add(it)
                            }
                        showChallenges(
                            challenges,
                            phase1Result.data.onBoarding,
                            joinedChallengeScrollTo,
                            completedChallengeScrollTo,
                            onSuccess = onSuccess
                        )
                    }
                    is Result.Failure -> {
                        showChallenges(
                            phase1Result.data.challenges,
                            phase1Result.data.onBoarding,
                            joinedChallengeScrollTo,
                            completedChallengeScrollTo,
                            onSuccess = onSuccess
                        )
                    }
                }
            }
            is Result.Failure -> {
                withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(phase1Result.exception)
                }
            }
        }
    }

    /**
     * Observers see Loading and LoadingError from this class; a successful load shows up as a new
     * uiModelLiveData value.
     */
    val loadingStatus: LiveData<LoadingStatus> = _loadingStatusLiveData

    /**
     * runBlocking blocks the calling thread until the repository answers, and a failed lookup
     * yields a price of 0.
     */
    fun getKeyPriceToJoinChallenge(challenge: OpenChallenge): Int = runBlocking {
        when (val result = challengesRepository.getKeyPriceToSubmitChallenge(challenge)) {
            is Result.Success -> result.data
            is Result.Failure -> 0
        }
    }

    /**
     * Works the same way as getKeyPriceToJoinChallenge: it blocks until the repository answers,
     * and a failure yields 0.
     */
    fun getKeyPriceToBoostChallenge(): Int = runBlocking {
        when (val result = challengesRepository.getKeyPriceToBoostChallenge()) {
            is Result.Success -> result.data
            is Result.Failure -> 0
        }
    }

    /**
     * Assigning value requires the main thread, so this and the other actions that set value
     * before launching must be called from it.
     */
    fun closeSuggestedChallenge(challenge: OpenChallenge) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.removeSuggestedChallenge(challenge)
            onChallengesResult(result)
        }
    }

    /**
     * The repository returns the updated challenge groups, which go through onChallengesResult
     * without another request.
     */
    fun onClosePopupClicked(
        challengeId: Long,
        popup: Popup
    ) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.removePopupForChallenge(challengeId, popup)
            onChallengesResult(result)
        }
    }

    /**
     * Saves the onboarding on the io dispatcher and gives no success or failure feedback.
     */
    fun onBoardingPassed(onBoarding: OnBoarding) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            onBoardingRepository.saveOnBoarding(onBoarding)
        }
    }

    /**
     * After the fill succeeds, the screen is reloaded with requestChallenges rather than built
     * from the fill result. No scroll targets or callback are passed.
     */
    fun fillChallenges(challengesId: List<Long>) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = fillChallengeUseCase(challengesId)
            if (result is Result.Success) {
                requestChallenges()
            } else if (result is Result.Failure) {
                withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * A null rankingEntry sends a null image id to the use case, and challengeId may be null too.
     * Both are passed through unchanged.
     */
    fun boostPhoto(
        challengeId: Long?,
        rankingEntry: RankingEntry?
    ) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = boostPhotoUseCase(challengeId, rankingEntry?.imageId)) {
                is Result.Success -> {
                    onChallengesResult(result)
                }
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * Unlike most actions, this one publishes no Loading status first, but a failure still
     * publishes LoadingError.
     */
    fun onBoostMissed(challengeId: Long) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = challengesRepository.boostMissed(challengeId)) {
                is Result.Success -> {
                    onChallengesResult(result)
                }
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * Only success has an effect; a failure leaves the screen and loading status untouched.
     */
    fun onChallengeEnded(challenge: OpenChallenge) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.challengeEnded(challenge)
            if (result is Result.Success) {
                onChallengesResult(result)
            }
        }
    }

    /**
     * On success the whole screen is reloaded through requestChallenges, so the swap result itself
     * is not used to build the model.
     */
    fun onSwapImageClicked(
        challengeId: Long,
        prevImageId: String,
        newImageId: String,
        popup: Popup? = null,
        isSuggestedSwap: Boolean = false
    ) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = swapImageUseCase(
                challengeId,
                prevImageId,
                newImageId,
                popup,
                isSuggestedSwap
            )) {
                is Result.Success -> requestChallenges()
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * The onBoarding flag selects OnBoardingType.NEW when true and NO_OB otherwise. On success the
     * reload is awaited before the join event is published, so by the time joinChallengeLiveData
     * fires, uiModelLiveData already holds the refreshed model.
     */
    fun onJoinSuggestedChallengeClick(
        challenge: OpenChallenge,
        photos: List<Photo>,
        onBoarding: Boolean = false,
        onSuccess: (suspend () -> Unit) = {}
    ) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result =
                submitChallengeUseCase(
                    challenge,
                    photos,
                    if (onBoarding) OnBoardingType.NEW else OnBoardingType.NO_OB
                )) {
                is Result.Success -> {
                    requestChallenges(onSuccess = onSuccess)
                    withContext(coroutinesDispatcherProvider.main) {
                        _joinChallengeLiveData.value = LiveDataEvent(result.data)
                    }
                }
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * Builds Photo objects with only their id set from photosId, then follows the same path as
     * joining a suggested challenge, without onboarding.
     */
    fun submitToChallenge(
        challenge: OpenChallenge,
        photosId: List<String>,
        onSuccess: (suspend () -> Unit)
    ) {
        onJoinSuggestedChallengeClick(
            challenge = challenge,
            photos = photosId.map {
                Photo().apply { id = it }
            },
            onBoarding = false,
            onSuccess = onSuccess
        )
    }

    /**
     * Only logs the invite event; no state changes.
     */
    fun onInviteFriendsClicked() {
        brazeEventsManager.logAnalyticsEvent(ShowInviteMessageEvent)
    }

    /**
     * Saves the options for the JOINED type, then rebuilds the model from the repository's current
     * challengesFlow value instead of fetching again. showChallenges reads the filter and sorting
     * options again through getFilteredAndSorted.
     */
    fun onFilterSortUpdated(
        filterOption: ChallengeFilterOption,
        sortingOption: ChallengeSortingOption,
        onSuccess: (suspend () -> Unit)
    ) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = challengesRepository.setFilterSortingOption(
                UserChallengeType.JOINED,
                filterOption,
                sortingOption
            )) {
                is Result.Success -> {
                    onChallengesResult(
                        Result.Success(challengesRepository.challengesFlow.value),
                        onSuccess
                    )
                }
                is Result.Failure -> {
                    withContext(coroutinesDispatcherProvider.main) {
                        _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Builds and publishes the screen model from challenge groups. Joined and calculating
     * challenges are merged, then filtered and sorted with the JOINED options. Onboarding steps
     * are the JOINED list followed by the SUGGESTED list. A missing group yields an empty list,
     * and a missing completed group also gives a start position of 0.
     */
    private suspend fun showChallenges(
        loadedChallenges: List<UserChallenges>,
        userOnBoardings: Map<UserChallengeType, List<OnBoarding>>? = null,
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        onSuccess: (suspend () -> Unit) = {}
    ) {
        val joinedChallenges =
            loadedChallenges.firstOrNull { it.userChallengeType == UserChallengeType.JOINED }?.challenges
                ?: emptyList()
        val calculatingChallenges =
            loadedChallenges.firstOrNull { it.userChallengeType == UserChallengeType.CALCULATING }?.challenges
                ?: emptyList()
        val filteredAndSorted =
            getFilteredAndSorted(
                joinedChallenges + calculatingChallenges,
                UserChallengeType.JOINED
            )
        val onBoarding =
            (userOnBoardings?.get(UserChallengeType.JOINED) ?: emptyList()).plus(
                userOnBoardings?.get(
                    UserChallengeType.SUGGESTED
                ) ?: emptyList()
            )
        val suggestedChallenges =
            loadedChallenges.firstOrNull { it.userChallengeType == UserChallengeType.SUGGESTED }?.challenges
                ?: emptyList()
        val completedUserChallenges =
            loadedChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
        val completedChallenges = completedUserChallenges?.challenges ?: emptyList()
        // The index is taken in the filtered and sorted order that is shown;
        // indexOfFirst gives -1 when nothing matches, and a missing predicate gives null.
        var joinedChallengesPositionMatched = joinedChallengeScrollTo?.let {
            filteredAndSorted.challenges.indexOfFirst(it)
        }
        var completedChallengePositionMatched = completedChallengeScrollTo?.let {
            completedChallenges.indexOfFirst(it)
        }
        // Unmatched positions are cleared only when both scroll targets were requested
        if (joinedChallengeScrollTo != null && completedChallengeScrollTo != null) {
            if (joinedChallengesPositionMatched == -1) {
                joinedChallengesPositionMatched = null
            }
            if (completedChallengePositionMatched == -1) {
                completedChallengePositionMatched = null
            }
        }
        // If the achievements cannot be read, latestAchievements stays null and the model is still
        // published.
        var achievements: List<Achievement>? = null
        val result = getLatestAchievementsUseCase.achievementsRepository.getLatestAchievements()
        result.onSuccess {
            achievements = it
        }
        val model = JoinedChallengesUiModel(
            filteredAndSorted.challenges,
            suggestedChallenges = suggestedChallenges,
            completedChallenges = completedChallenges,
            completedChallengesStartPosition = completedUserChallenges?.start ?: 0,
            appliedFilter = filteredAndSorted.appliedFilterOption,
            joinedChallengesOnBoardingSteps = onBoarding,
            contentCards = contentCards,
            joinedChallengesScrollPosition = joinedChallengesPositionMatched,
            completedChallengesScrollPosition = completedChallengePositionMatched,
            latestAchievements = achievements
        )
        // The model is set before onSuccess runs, both on the main dispatcher, so the callback
        // sees the new value.
        withContext(coroutinesDispatcherProvider.main) {
            _uiModelLiveData.value = model
            onSuccess()
        }
    }

    /**
     * Looks up the share URL on the io dispatcher. onSuccess receives the URL and onError receives
     * the exception, both on the main dispatcher.
     */
    fun shareCompletedChallenge(
        challenge: OpenChallenge,
        onSuccess: (suspend (String) -> Unit),
        onError: (suspend (Throwable) -> Unit)
    ) {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result =
                shareRepository.getShareUrlForEndOfChallenge(challenge)) {
                is Result.Success -> withContext(coroutinesDispatcherProvider.main) {
                    onSuccess(result.data)
                }
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    onError(result.exception)
                }
            }
        }
    }

    fun removeContentCard(card: Card) {
        // The card is removed from a copy that replaces both the contentCards field and the
        // published model's cards, so a later showChallenges leaves it out. Nothing happens while
        // contentCards is null.
        contentCards?.toMutableList()?.let {
            it.remove(card)
            contentCards = it
            _uiModelLiveData.value =
                _uiModelLiveData.value?.copy(contentCards = it)
        }
    }

    /**
     * On success the use case's result goes through onChallengesResult, so onSuccess runs only
     * after the new model is published.
     */
    fun unlockBoost(
        challengeId: Long,
        popup: Popup? = null,
        onSuccess: (suspend () -> Unit)
    ) {
        _loadingStatusLiveData.value = LoadingStatus.Loading()
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val result = unlockBoostUseCase(challengeId, popup)) {
                is Result.Success -> {
                    onChallengesResult(result, onSuccess = onSuccess)
                }
                is Result.Failure -> withContext(coroutinesDispatcherProvider.main) {
                    _loadingStatusLiveData.value = LoadingStatus.LoadingError(result.exception)
                }
            }
        }
    }

    /**
     * Reloads the whole screen with no scroll targets and no callback.
     */
    fun onPurchaseMade(productId: String) {
        loadChallenges()
    }

    val uiModelLiveData: LiveData<JoinedChallengesUiModel> = _uiModelLiveData

    /**
     * Each read of this property builds a new LiveData from the repository flow, so observers
     * should read it once and keep the result.
     */
    val newCompletedChallengesLiveData: LiveData<Boolean>
        get() = challengesRepository.newCompletedChallengesFlow.asLiveData()

    /**
     * Same as loadChallenges with the given scroll predicates and no completion callback.
     */
    fun refresh(
        joinedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null,
        completedChallengeScrollTo: ((OpenChallenge) -> Boolean)? = null
    ) {
        loadChallenges(
            joinedChallengeScrollTo = joinedChallengeScrollTo,
            completedChallengeScrollTo = completedChallengeScrollTo
        )
    }

    val joinChallengeLiveData: LiveData<LiveDataEvent<JoinChallenge>> = _joinChallengeLiveData

    companion object {
        /**
         * Used both for the first completed page, which starts at 0, and for later pages requested
         * through loadCompletedChallenges.
         */
        const val COMPLETED_CHALLENGES_PAGE_SIZE = 10
    }
}

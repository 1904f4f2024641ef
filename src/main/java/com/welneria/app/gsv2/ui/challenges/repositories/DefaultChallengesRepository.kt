/*
 * Keeps an in-memory cache of the user's challenges, grouped into typed UserChallenges buckets,
 * and publishes it through challengesFlow while passing user actions on to the remote data source.
 * Most changing methods call the remote source first and, only on success, update the cached list
 * or an OpenChallenge inside it, then emit the same list instance again. Sort and filter choices
 * are read from and written to the local data source, with per-type "default applied" flags
 * exposed as state flows. Completed challenges are loaded in pages, and whether any is unseen
 * feeds newCompletedChallengesFlow. Join results go to joinedChallengeFlow and to analytics.
 */
package com.welneria.app.gsv2.ui.challenges.repositories

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.challenges.datasources.ChallengesLocalDataSource
import com.welneria.app.gsv2.ui.challenges.datasources.ChallengesRemoteDataSource
import com.welneria.app.gsv2.ui.challenges.models.Boost
import com.welneria.app.gsv2.ui.challenges.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.models.UserChallenges
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.Popup
import com.welneria.app.models.RankingEntry
import com.welneria.app.types.BoostState
import com.welneria.app.types.PermissionType
import com.welneria.app.types.Usage
import com.welneria.domain.features.photo.models.Photo
import app.result.Result
import com.welneria.core.analytics.providers.AnalyticsProvider
import com.welneria.data.analytics.AppsFlyerEventListener
import com.welneria.data.analytics.FirebaseLogHelper
import com.welneria.data.user.datasources.UserLocalDataSource
import com.welneria.data.features.challenges.models.ChallengeFilterOption
import com.welneria.data.features.challenges.models.ChallengeSortingOption
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Construction reads the local data source for the two default flags and starts a background load,
 * so every data source must be usable when the constructor runs.
 */
class DefaultChallengesRepository(
    private val remoteDataSource: ChallengesRemoteDataSource,
    private val localDataSource: ChallengesLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ChallengesRepository {

    /**
     * Methods change a bucket by removing it and adding a rebuilt one, so bucket order in this
     * list follows update order, not type. Iteration over this list works on a snapshot, so a
     * change made during a lookup never breaks that loop.
     */
    private val userChallenges = CopyOnWriteArrayList<UserChallenges>()
    override val challengesFlow: MutableSharedFlow<List<UserChallenges>>
    /**
     * Starts as null and is set only by submitToChallenge when the server reports a join; as a
     * state flow it does not deliver a challenge again if an equal one is emitted twice.
     */
    override val joinedChallengeFlow: MutableStateFlow<OpenChallenge?>
    /**
     * Property initializers above the init block run first, so these flags are set before the
     * background load starts.
     */
    override val joinedChallengesDefaultSortFilterOption: MutableStateFlow<Boolean> =
        MutableStateFlow(localDataSource.isDefaultFilterSortApplied(UserChallengeType.JOINED))
    override val openChallengesDefaultSortFilterOption: MutableStateFlow<Boolean> =
        MutableStateFlow(localDataSource.isDefaultFilterSortApplied(UserChallengeType.OPEN))
    /**
     * A state flow of Boolean, so emitting the same value again does not notify collectors; it
     * changes only when the unseen state flips.
     */
    override val newCompletedChallengesFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    init {
        // The flow replays this same list instance, so in-place changes to userChallenges are
        // visible through its replay cache even before an emit. Unlike a state flow, it skips no
        // emit of that instance as equal to the value it already holds.
        challengesFlow = MutableSharedFlow(replay = 1)
        // With no subscribers yet and a replay of one, tryEmit stores the list in the replay
        // cache, so early collectors get the (possibly empty) list at once.
        challengesFlow.tryEmit(userChallenges)
        // Assigned before the launch below so the background work never sees this flow
        // uninitialized.
        joinedChallengeFlow = MutableStateFlow(null)

        // Runs on the io dispatcher in GlobalScope, not tied to any lifecycle, and the constructor
        // returns before it finishes.
        GlobalScope.launch(coroutinesDispatcherProvider.io) {
            loadInitialChallenges(this@DefaultChallengesRepository)
        }
    }

    /**
     * Logs one event to both Firebase and AppsFlyer only for a real join with a count of at most
     * 15; for example count 3 logs "join_challenge_3", while count 16 or join false logs nothing.
     */
    private fun reportJoinChallengeToAnalytics(join: Boolean, challengeCount: Int) {
        if (join && challengeCount <= 15) {
            val eventName = "join_challenge_$challengeCount"
            val firebaseAnalytics: FirebaseAnalytics = AnalyticsProvider.firebase()
            val logHelper: FirebaseLogHelper = AppManager.instance.createLogHelper(eventName, Bundle())
            firebaseAnalytics.logEvent(logHelper.eventName, logHelper.bundle)
            val appsFlyer: AppsFlyerLib = AnalyticsProvider.appsFlyer()
            appsFlyer.logEvent(
                AppManager.instance,
                eventName,
                emptyMap(),
                AppsFlyerEventListener()
            )
        }
    }

    /**
     * Works only on the cache, with no server call: a cached challenge that has a member gets a
     * MISSED boost and the list is emitted. An unknown id or a challenge without member changes
     * nothing, yet still returns Success.
     */
    override suspend fun boostMissed(challengeId: Long): Result<List<UserChallenges>> {
        val challenge = userChallenges.flatMap {
            it.challenges
        }.firstOrNull {
            it.id == challengeId
        }
        if (challenge != null) {
            if (challenge?.member != null) {
                challenge.boost = Boost(BoostState.MISSED, 0L)
                challengesFlow.emit(userChallenges)
            }
        }
        return Result.Success(userChallenges)
    }

    /**
     * Calls the server first; a server error is passed back unchanged. After success the challenge
     * and the entry with the same imageId are looked up in the cache; if either is missing, a
     * plain Error comes back even though the server call succeeded.
     */
    override suspend fun boostRankingEntry(
        challengeId: Long,
        rankingEntry: RankingEntry
    ): Result<List<UserChallenges>> {
        val response = remoteDataSource.boostPhoto(challengeId, rankingEntry.imageId)
        if (response is Result.Success) {
            val challenge = userChallenges.flatMap {
                it.challenges
            }.firstOrNull {
                it.id == challengeId
            }
            val entry = challenge?.ranking?.entries?.firstOrNull {
                it.imageId == rankingEntry.imageId
            }
            if (challenge != null && entry != null) {
                // The challenge's boost becomes USED and the entry is flagged as boosting in
                // place, so the emit that follows carries both changes.
                challenge.boost = Boost(BoostState.USED, 0L)
                entry.setBoosting(true)
                challengesFlow.emit(userChallenges)
            } else {
                return Result.Error(Exception())
            }
        } else {
            return response as Result.Error
        }
        return Result.Success(userChallenges)
    }

    /**
     * Found by equality of OpenChallenge within each bucket. A challenge not in the cache returns
     * the list unchanged and emits nothing.
     */
    override suspend fun challengeEnded(challenge: OpenChallenge): Result<List<UserChallenges>> {
        val userChallenge = userChallenges.firstOrNull {
            it.challenges.contains(challenge)
        }
        if (userChallenge == null) {
            return Result.Success(userChallenges)
        }

        // Only challenges ending from the JOINED bucket move to CALCULATING and are flagged as
        // calculating; one ending from any other bucket is just dropped from it.
        if (userChallenge.userChallengeType == UserChallengeType.JOINED) {
            challenge.setCalculating(true)
            val calculatingChallenges =
                userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.CALCULATING }
            if (calculatingChallenges != null) {
                val calculatingChallengesList: MutableList<OpenChallenge> =
                    calculatingChallenges.challenges.toMutableList()
                calculatingChallengesList.add(challenge)
                // The CALCULATING bucket is rebuilt with the challenge added at its end and
                // re-added last; with none yet, a one-item bucket is created.
                userChallenges.remove(calculatingChallenges)
                userChallenges.add(
                    UserChallenges(UserChallengeType.CALCULATING, calculatingChallengesList, -1)
                )
            } else {
                userChallenges.add(
                    UserChallenges(UserChallengeType.CALCULATING, listOf(challenge), -1)
                )
            }
        }

        // Whatever the type, the source bucket is rebuilt without the challenge and put at the
        // end; for example [JOINED, CALCULATING, SUGGESTED] ends as [SUGGESTED, CALCULATING,
        // JOINED] after a joined challenge ends.
        userChallenges.remove(userChallenge)
        val list = userChallenge.challenges.toMutableList()
        list.remove(challenge)
        userChallenges.add(UserChallenges(userChallenge.userChallengeType, list, -1))
        challengesFlow.emit(userChallenges)
        return Result.Success(userChallenges)
    }

    /**
     * Sends the stored user's token with the ids; the cache is not touched, and only the Unit
     * success or the server's error comes back.
     */
    override suspend fun fillChallengesExposure(challengeIds: List<Long>): Result<Unit> {
        val user = userLocalDataSource.getUser()
        val response = remoteDataSource.fillChallengesExposure(user.token, challengeIds)
        return if (response is Result.Success) {
            Result.Success(Unit)
        } else {
            response as Result.Error
        }
    }

    /**
     * Each of these photo lookups passes the server's items through without caching or emitting.
     */
    override suspend fun getChallengeRandomPhotos(challenge: OpenChallenge): Result<List<RankingEntry>> {
        val response = remoteDataSource.getOnBoardingChallengePhotos(challenge.id)
        return if (response is Result.Success) {
            Result.Success(response.data.items)
        } else {
            response as Result.Error
        }
    }

    override suspend fun getChallengeTopPhotos(challenge: OpenChallenge): Result<List<RankingEntry>> {
        val response = remoteDataSource.getTopPhotos(challenge.id)
        return if (response is Result.Success) {
            Result.Success(response.data.items)
        } else {
            response as Result.Error
        }
    }

    /**
     * Branches are tried in order, so an array holding both JOINED and OPEN loads only the joined,
     * calculating and suggested buckets. size and from are used only for COMPLETED; an empty or
     * unmatched array gives an error.
     */
    override suspend fun getChallenges(
        size: Int,
        from: Int,
        types: Array<UserChallengeType>
    ): Result<List<UserChallenges>> {
        return when {
            types.contains(UserChallengeType.JOINED) || types.contains(UserChallengeType.CALCULATING)
                    || types.contains(UserChallengeType.SUGGESTED) -> {
                getJoinedCalculatingSuggestedChallenges()
            }
            types.contains(UserChallengeType.OPEN) || types.contains(UserChallengeType.UPCOMING) -> {
                getOpenAndUpcomingChallenges()
            }
            types.contains(UserChallengeType.OPEN_ANONYMOUS) -> {
                getOpenAnonymousChallenges()
            }
            types.contains(UserChallengeType.COMPLETED) -> {
                getCompletedChallenges(size, from)
            }
            else -> {
                Result.Error(IllegalStateException("Unknown type = $types"))
            }
        }
    }

    /**
     * size is passed to the server with from and kept as the bucket's start; size 0 loads the
     * first page and replaces the bucket, any other value appends to the cached bucket.
     */
    suspend fun getCompletedChallenges(
        size: Int,
        from: Int
    ): Result<List<UserChallenges>> {
        val userChallengeCompleted =
            userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }

        // For a first page with a cached bucket, the server is asked whether anything new exists;
        // if not, the cached bucket comes back with no page fetch. If that check fails, the page
        // is fetched anyway.
        if (size == 0 && userChallengeCompleted != null) {
            val isNewCompletedResponse = remoteDataSource.isNewCompletedChallenge()
            if (isNewCompletedResponse is Result.Success) {
                if (isNewCompletedResponse.data.isNew) {
                    // Fetch data from server
                } else {
                    return Result.Success(listOf(userChallengeCompleted))
                }
            }
        } else {
            // Fetch data from server (next page or nothing cached yet)
        }

        // A null completed list from the server becomes an empty bucket rather than an error.
        val response = remoteDataSource.getCompletedChallenges(size, from)
        if (response is Result.Success) {
            val userChallengeCompleted =
                UserChallenges(UserChallengeType.COMPLETED, response.data.completed ?: listOf(), size)

            if (size == 0) {
                userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.COMPLETED })
                userChallenges.add(userChallengeCompleted)
            } else {
                userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
                    .let { oldUserChallengeCompleted ->
                        userChallenges.remove(oldUserChallengeCompleted)
                        userChallenges.add(
                            UserChallenges(
                                oldUserChallengeCompleted!!.userChallengeType,
                                oldUserChallengeCompleted.challenges + userChallengeCompleted.challenges,
                                oldUserChallengeCompleted.start
                            )
                        )
                    }
            }

            // The new-completed flag is computed from the merged cached bucket.
            updateNewCompletedChallengesFlow(
                userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
            )
            challengesFlow.emit(userChallenges)
            // Returns only the page just fetched, not the merged bucket that was cached and
            // emitted.
            return Result.Success(listOf(userChallengeCompleted))
        } else {
            return response as Result.Error
        }
    }

    /**
     * One coin is taken off once the count reaches the threshold from preferences (default 5); the
     * pair is (coins to pay, coins saved). For example 6 ids give (5, 1), and 3 ids give (3, 0).
     */
    override suspend fun getFillPriceForChallenges(challengeIds: List<Long>): Result<Pair<Int, Int>> {
        val minChallenges = userLocalDataSource.preferences.sharedPreferences.getInt("fill_discount_min", 5)
        val coins = if (challengeIds.size >= minChallenges) {
            challengeIds.size - 1
        } else {
            challengeIds.size
        }
        return Result.Success(Pair(coins, challengeIds.size - coins))
    }

    /**
     * Pairs the selected option with all options for the type, both read from the local data
     * source.
     */
    override suspend fun getFilterOption(type: UserChallengeType): Result<Pair<ChallengeFilterOption, List<ChallengeFilterOption>>> {
        return Result.Success(
            Pair(
                localDataSource.getSelectedFilterOption(type),
                localDataSource.getFilterOptions(type)
            )
        )
    }

    /**
     * Returns the challenge from the server's onboarding response for the photo's id, with no
     * caching.
     */
    override suspend fun getFirstChallenge(photo: Photo): Result<OpenChallenge> {
        val response = remoteDataSource.getOnBoardingFirstChallenge(photo.id)
        return if (response is Result.Success) {
            Result.Success(response.data.challenge)
        } else {
            response as Result.Error
        }
    }

    /**
     * Each bucket from the server is sorted by descending id, and a missing list becomes empty.
     * Closing challenges are flagged as calculating before they are cached.
     */
    suspend fun getJoinedCalculatingSuggestedChallenges(): Result<List<UserChallenges>> {
        val response = remoteDataSource.getMyChallenges()
        if (response is Result.Success) {
            val joinedChallenges = UserChallenges(
                UserChallengeType.JOINED,
                response.data.challenges?.sortedByDescending { it.id } ?: listOf(),
                -1
            )
            val calculatingChallenges = UserChallenges(
                UserChallengeType.CALCULATING,
                response.data.closing?.sortedByDescending { it.id }
                    ?.onEach { it.setCalculating(true) } ?: listOf(),
                -1
            )
            val suggestedChallenges = UserChallenges(
                UserChallengeType.SUGGESTED,
                response.data.suggested?.sortedByDescending { it.id } ?: listOf(),
                -1
            )
            // Removing the old three buckets and adding the new ones happens under a lock on the
            // list, so other code that locks the same list sees the swap as a single step.
            synchronized(userChallenges) {
                listOf(
                    UserChallengeType.JOINED,
                    UserChallengeType.CALCULATING,
                    UserChallengeType.SUGGESTED
                ).forEach { type ->
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == type })
                }
                userChallenges.add(joinedChallenges)
                userChallenges.add(calculatingChallenges)
                userChallenges.add(suggestedChallenges)
            }
            challengesFlow.emit(userChallenges)
            return Result.Success(
                listOf(
                    joinedChallenges,
                    calculatingChallenges,
                    suggestedChallenges
                )
            )
        } else {
            return response as Result.Error
        }
    }

    /**
     * Fixed price with no server or preference lookup.
     */
    override suspend fun getKeyPriceToBoostChallenge(): Result<Int> {
        return Result.Success(1)
    }

    override suspend fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Result<Int> {
        // 1 key when the challenge is locked by time, else 0.
        return if (challenge.isLockedByTime) Result.Success(1) else Result.Success(0)
    }

    /**
     * Replaces only the OPEN and UPCOMING buckets, each sorted by descending id, so the other
     * buckets keep their data.
     */
    suspend fun getOpenAndUpcomingChallenges(): Result<List<UserChallenges>> {
        val response = remoteDataSource.getOpenAndUpcomingChallenges()
        if (response is Result.Success) {
            val openChallenges = UserChallenges(
                UserChallengeType.OPEN,
                response.data.open?.sortedByDescending { it.id } ?: listOf(),
                -1
            )
            val upcomingChallenges = UserChallenges(
                UserChallengeType.UPCOMING,
                response.data.upcoming?.sortedByDescending { it.id } ?: listOf(),
                -1
            )
            listOf(UserChallengeType.OPEN, UserChallengeType.UPCOMING).forEach { type ->
                userChallenges.removeAll(userChallenges.filter { it.userChallengeType == type })
            }
            userChallenges.add(openChallenges)
            userChallenges.add(upcomingChallenges)
            challengesFlow.emit(userChallenges)
            return Result.Success(listOf(openChallenges, upcomingChallenges))
        } else {
            return response as Result.Error
        }
    }

    /**
     * Unlike the other loaders this keeps the server order, caches nothing and emits nothing.
     */
    suspend fun getOpenAnonymousChallenges(): Result<List<UserChallenges>> {
        val response = remoteDataSource.getOpenAnonymousChallenges()
        if (response is Result.Success) {
            val openChallenges = UserChallenges(
                UserChallengeType.OPEN_ANONYMOUS,
                response.data.open ?: listOf(),
                -1
            )
            return Result.Success(listOf(openChallenges))
        } else {
            return response as Result.Error
        }
    }

    /**
     * Server items are passed through for the given permission type; nothing is cached.
     */
    override suspend fun getRankingEntries(
        challengeId: Long,
        permissionType: PermissionType
    ): Result<List<RankingEntry>> {
        val response = remoteDataSource.getSubmittedPhotos(challengeId, permissionType)
        return if (response is Result.Success) {
            Result.Success(response.data.items)
        } else {
            response as Result.Error
        }
    }

    /**
     * Pairs the selected sort option with all sort options for the type, read from the local data
     * source.
     */
    override suspend fun getSortingOption(type: UserChallengeType): Result<Pair<ChallengeSortingOption, List<ChallengeSortingOption>>> {
        return Result.Success(
            Pair(
                localDataSource.getSelectedSortingOption(type),
                localDataSource.getSortingOptions(type)
            )
        )
    }

    /**
     * Fixed price with no server or preference lookup.
     */
    override suspend fun getSwapPriceForChallenge(): Result<Int> {
        return Result.Success(1)
    }

    /**
     * After the server accepts, the first cached completed challenge with that id loses its new
     * mark in place. challengesFlow is not emitted; only the unseen flag is recomputed.
     */
    override suspend fun markCompletedChallengeAsWatched(challenge: OpenChallenge): Result<Unit> {
        val response = remoteDataSource.markCompletedChallengeAsWatched(challenge.id)
        if (response is Result.Success) {
            userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
                ?.also {
                    for (ch in it.challenges) {
                        if (ch.id == challenge.id) {
                            ch.member?.isNew = false
                            break
                        }
                    }
                }
            updateNewCompletedChallengesFlow(userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED })
            return Result.Success(Unit)
        } else {
            return response as Result.Error
        }
    }

    /**
     * Only the JOINED bucket is searched, and the popup is removed from that challenge's own list
     * by equality. A missing challenge or popup still emits the list and returns Success.
     */
    override suspend fun removePopupForChallenge(
        challengeId: Long,
        popup: Popup
    ): Result<List<UserChallenges>> {
        val response = remoteDataSource.removePopup(popup.id)
        if (response is Result.Success) {
            userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.JOINED }
                ?.also {
                    for (ch in it.challenges) {
                        if (ch.id == challengeId) {
                            ch.popups?.remove(popup)
                            break
                        }
                    }
                }
            challengesFlow.emit(userChallenges)
            return Result.Success(userChallenges)
        } else {
            return response as Result.Error
        }
    }

    /**
     * The SUGGESTED bucket is rebuilt without the challenge. If none was cached, an empty
     * SUGGESTED bucket is added.
     */
    override suspend fun removeSuggestedChallenge(challenge: OpenChallenge): Result<List<UserChallenges>> {
        val response = remoteDataSource.removeSuggestedChallenge(challenge.id)
        if (response is Result.Success) {
            val userSuggestedChallenges =
                userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.SUGGESTED }
                    ?.challenges?.toMutableList()
                    ?: mutableListOf()

            userSuggestedChallenges.remove(challenge)
            userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.SUGGESTED })
            userChallenges.add(
                UserChallenges(
                    UserChallengeType.SUGGESTED,
                    userSuggestedChallenges,
                    -1
                )
            )
            challengesFlow.emit(userChallenges)
            return Result.Success(userChallenges)
        } else {
            return response as Result.Error
        }
    }

    /**
     * The sort is checked before the filter, so when both are unsupported the error names the
     * sort. Nothing is stored unless both checks pass.
     */
    override suspend fun setFilterSortingOption(
        type: UserChallengeType,
        filter: ChallengeFilterOption?,
        sort: ChallengeSortingOption
    ): Result<Unit> {
        if (!localDataSource.getSortingOptions(type).contains(sort)) {
            return Result.Error(IllegalStateException("$type doesn't support $sort"))
        }
        if (!localDataSource.getFilterOptions(type).contains(filter)) {
            return Result.Error(IllegalStateException("$type doesn't support $filter"))
        }

        localDataSource.setSelectedSortingOption(type, sort)
        localDataSource.setSelectedFilterOption(type, filter!!)

        // Only JOINED and OPEN have default flags; other types store their options without
        // emitting anything.
        if (type == UserChallengeType.JOINED) {
            joinedChallengesDefaultSortFilterOption.emit(
                localDataSource.isDefaultFilterSortApplied(
                    UserChallengeType.JOINED
                )
            )
        } else if (type == UserChallengeType.OPEN) {
            openChallengesDefaultSortFilterOption.emit(
                localDataSource.isDefaultFilterSortApplied(
                    UserChallengeType.OPEN
                )
            )
        }

        return Result.Success(Unit)
    }

    /**
     * An empty photo list fails before any server call.
     */
    override suspend fun submitToChallenge(
        challenge: OpenChallenge,
        photos: List<Photo>,
        deleteUnusedPics: Boolean
    ): Result<JoinChallenge> {
        val imageIds = photos.map { it.id }
        if (imageIds.isEmpty()) {
            return Result.Error(IllegalStateException())
        }
        val response =
            remoteDataSource.submitToChallenge(challenge.id, imageIds, deleteUnusedPics)
        return if (response is Result.Success) {
            // joinedChallengeFlow gets the challenge only on a real join, while analytics is
            // always called and filters on join and count itself.
            if (response.data.join) {
                joinedChallengeFlow.emit(challenge)
            }
            reportJoinChallengeToAnalytics(response.data.join, response.data.count)
            return Result.Success(JoinChallenge(challenge, response.data.showJoinMessage))
        } else {
            response as Result.Error
        }
    }

    /**
     * Sends the stored user's token with the swap; the cache is not updated.
     */
    override suspend fun swapImageForChallenge(
        challengeId: Long,
        oldImageId: String,
        newImageId: String
    ): Result<Unit> {
        val user = userLocalDataSource.getUser()
        val response = remoteDataSource.swapImage(challengeId, oldImageId, newImageId, user.token)
        return if (response is Result.Success) {
            Result.Success(Unit)
        } else {
            response as Result.Error
        }
    }

    /**
     * After the server accepts, a cached challenge's boost becomes AVAILABLE; an uncached id still
     * emits the list and returns Success.
     */
    override suspend fun unlockBoost(challengeId: Long): Result<List<UserChallenges>> {
        val response = remoteDataSource.unlockChallenge(challengeId, Usage.EXPOSURE_BOOST)
        if (response is Result.Success) {
            val challenge = userChallenges.flatMap {
                it.challenges
            }.firstOrNull {
                it.id == challengeId
            }
            challenge?.boost = Boost(BoostState.AVAILABLE, 0L)
            challengesFlow.emit(userChallenges)
        } else {
            return response as Result.Error
        }
        return Result.Success(userChallenges)
    }

    /**
     * After the server accepts, a cached challenge is marked unlocked in place; an uncached id
     * still emits and returns Success.
     */
    override suspend fun unlockChallenge(challengeId: Long): Result<Unit> {
        val response = remoteDataSource.unlockChallenge(challengeId, Usage.JOIN_CHALLENGE)
        if (response is Result.Success) {
            val challenge = userChallenges.flatMap {
                it.challenges
            }.firstOrNull {
                it.id == challengeId
            }
            challenge?.setIsLocked(false)
            challengesFlow.emit(userChallenges)
        } else {
            return response as Result.Error
        }
        return Result.Success(Unit)
    }

    /**
     * A null bucket or one of another type emits nothing. A challenge without member counts as not
     * new, so hasNew is true only if at least one member is marked new.
     */
    suspend fun updateNewCompletedChallengesFlow(userChallenges: UserChallenges?) {
        if (userChallenges != null && userChallenges.userChallengeType == UserChallengeType.COMPLETED) {
            val hasNew = userChallenges.challenges.any {
                it.member?.isNew ?: false
            }
            newCompletedChallengesFlow.emit(hasNew)
        }
    }
}

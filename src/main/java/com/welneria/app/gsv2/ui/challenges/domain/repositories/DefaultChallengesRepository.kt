/*
 * Keeps an in-memory cache of the user's challenge sections, one UserChallenges entry per
 * UserChallengeType, and publishes copies of it through challengesFlow. Fetch methods call the
 * remote data source, replace the cached sections of the types they cover and emit once. Methods
 * such as boost, unlock, end and popup removal change the cached challenge objects in place and
 * then re-emit. Filter and sort choices are read from and written to the local data source, and
 * whether the defaults are applied is published for the JOINED and OPEN types. A coroutine started
 * at construction clears every section whenever the user mode flow emits.
 */
package com.welneria.app.gsv2.ui.challenges.domain.repositories

import android.os.Bundle
import com.welneria.app.AppManager
import app.injection.PermissionActivity
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesLocalDataSource
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesRemoteDataSource
import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.domain.models.TopPhotos
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.types.PermissionType
import com.welneria.app.types.Usage
import app.analytics2.AppsFlyerRequestLogger
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import app.data.local.UserLocalDataSource
import app.result.Result
import com.welneria.domain.common.models.remote.Boost
import app.auth.model.ItemStatus
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.photo.models.Photo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds no state from the data sources except the two default-option flags, which read the local
 * data source once during construction.
 */
class DefaultChallengesRepository(
    private val remoteDataSource: ChallengesRemoteDataSource,
    private val localDataSource: ChallengesLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ChallengesRepository {

    /**
     * CopyOnWriteArrayList lets the user-mode collector and the suspend methods change the list
     * while another caller iterates it, because each iteration walks a snapshot. Sections are
     * replaced as whole entries, but the OpenChallenge objects inside them are mutated in place.
     */
    internal val userChallenges = CopyOnWriteArrayList<UserChallenges>()
    /**
     * The flow holds a snapshot copy of this list, and every emit passes a fresh copy. Collectors
     * read the list as it was at the emit.
     */
    override val challengesFlow: MutableStateFlow<List<UserChallenges>> = MutableStateFlow(userChallenges.toList())
    /**
     * Starts as null and is set only by submitToChallenge when the server reports a join. It holds
     * the challenge object the caller passed in.
     */
    override val joinedChallengeFlow = MutableStateFlow<OpenChallenge?>(null)
    /**
     * Updated only by setFilterSortingOption when the type is JOINED.
     */
    override val joinedChallengesDefaultSortFilterOption =
        MutableStateFlow(localDataSource.isDefaultFilterSortApplied(UserChallengeType.JOINED))

    /**
     * Updated only by setFilterSortingOption when the type is OPEN.
     */
    override val openChallengesDefaultSortFilterOption =
        MutableStateFlow(localDataSource.isDefaultFilterSortApplied(UserChallengeType.OPEN))

    /**
     * True while any cached COMPLETED challenge has member.isNew set. It is recomputed by
     * getCompletedChallenges and markCompletedChallengeAsWatched.
     */
    override val newCompletedChallengesFlow = MutableStateFlow(false)

    init {
        // React to user changes for the whole lifetime of the repository
        GlobalScope.launch(coroutinesDispatcherProvider.io) {
            // The emitted value is ignored, so any emission clears the cache.
            userLocalDataSource.userMode.collect {
                // Emits once per type. Because StateFlow skips values equal to the current one, a
                // pass that removes nothing does not notify collectors.
                UserChallengeType.values().forEach {
                    // Matches are gathered into a separate list first, then all of them are
                    // removed, so duplicate entries of a type go as well.
                    userChallenges.removeAll(userChallenges.filter { uc ->
                        uc.userChallengeType == it
                    })
                    challengesFlow.emit(userChallenges.toList())
                }
            }
        }
    }

    /**
     * Fetches the user's challenges and builds three sections, JOINED, CALCULATING and SUGGESTED,
     * each sorted by id descending. A null list becomes an empty section, and start is -1 because
     * these sections are not paged.
     */
    private suspend fun getJoinedCalculatingSuggestedChallenges(): Result<List<UserChallenges>> {
        when (val result = remoteDataSource.getMyChallenges()) {
            is Result.Success -> {
                val joined = UserChallenges(UserChallengeType.JOINED,
                    result.data.challenges?.sortedByDescending { it.id } ?: emptyList(), -1)
                val calculating = UserChallenges(UserChallengeType.CALCULATING,
                    result.data.closing?.sortedByDescending { it.id }
                        ?.onEach { it.isCalculating = true } ?: emptyList(), -1)
                val suggested = UserChallenges(UserChallengeType.SUGGESTED,
                    result.data.suggested?.sortedByDescending { it.id } ?: emptyList(), -1)
                // Each lookup only guards removeAll, which drops every entry of the type,
                // duplicates included.
                val joinedIndex = userChallenges.indexOfFirst {
                    it.userChallengeType == UserChallengeType.JOINED
                }
                if (joinedIndex != -1) {
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.JOINED })
                }
                val calculatingIndex = userChallenges.indexOfFirst {
                    it.userChallengeType == UserChallengeType.CALCULATING
                }
                if (calculatingIndex != -1) {
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.CALCULATING })
                }
                val suggestedIndex = userChallenges.indexOfFirst {
                    it.userChallengeType == UserChallengeType.SUGGESTED
                }
                if (suggestedIndex != -1) {
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.SUGGESTED })
                }
                // Sections are appended at the end, so list order follows refresh order. For
                // example, [JOINED, CALCULATING, SUGGESTED, OPEN, UPCOMING] becomes [OPEN,
                // UPCOMING, JOINED, CALCULATING, SUGGESTED]. Consumers must look sections up by
                // type.
                userChallenges.add(joined)
                userChallenges.add(calculating)
                userChallenges.add(suggested)
                // A single emit after all three replacements gives collectors one update that
                // holds the new sections together.
                challengesFlow.emit(userChallenges.toList())
                // Returns only the three fresh sections, not the whole cache.
                return Result.Success(listOf(joined, calculating, suggested))
            }
            is Result.Error -> {
                // On error the cache and the flow are left untouched.
                return result
            }
        }
    }

    /**
     * Follows the same replace-then-emit pattern as the joined fetch, for the OPEN and UPCOMING
     * sections, sorted by id descending.
     */
    private suspend fun getOpenAndUpcomingChallenges(): Result<List<UserChallenges>> {
        when (val result = remoteDataSource.getOpenAndUpcomingChallenges()) {
            is Result.Success -> {
                val open = UserChallenges(UserChallengeType.OPEN,
                    result.data.open?.sortedByDescending { it.id } ?: emptyList(), -1)
                val upcoming = UserChallenges(UserChallengeType.UPCOMING,
                    result.data.upcoming?.sortedByDescending { it.id } ?: emptyList(), -1)
                val openIndex = userChallenges.indexOfFirst {
                    it.userChallengeType == UserChallengeType.OPEN
                }
                if (openIndex != -1) {
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.OPEN })
                }
                val upcomingIndex = userChallenges.indexOfFirst {
                    it.userChallengeType == UserChallengeType.UPCOMING
                }
                if (upcomingIndex != -1) {
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.UPCOMING })
                }
                userChallenges.add(open)
                userChallenges.add(upcoming)
                challengesFlow.emit(userChallenges.toList())
                return Result.Success(listOf(open, upcoming))
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Page 0 replaces the cached COMPLETED section, and later pages are appended to it. For
     * example, page 0 with 10 items then page 1 with 10 items leaves one section of 20 items whose
     * start stays 0.
     */
    private suspend fun getCompletedChallenges(
        page: Int,
        pageSize: Int
    ): Result<List<UserChallenges>> {
        val past = userChallenges.firstOrNull {
            it.userChallengeType == UserChallengeType.COMPLETED
        }
        // Reuse the cached first page when nothing new was completed
        if (page == 0 && past != null) {
            // This costs an extra remote call. If it fails or reports something new, the method
            // falls through to a full fetch. A cached return does not emit or recompute the flag.
            val result = remoteDataSource.isNewCompletedChallenge()
            if (result is Result.Success && !result.data.isNew) {
                return Result.Success(listOf(past))
            }
        }
        when (val result = remoteDataSource.getCompletedChallenges(page, pageSize)) {
            is Result.Success -> {
                // Unlike the other sections, completed challenges keep the server's order, and
                // start records the requested page.
                val completed = UserChallenges(UserChallengeType.COMPLETED,
                    result.data.completed ?: emptyList(), page)
                if (page == 0) {
                    val pastIndex = userChallenges.indexOfFirst {
                        it.userChallengeType == UserChallengeType.COMPLETED
                    }
                    if (pastIndex != -1) {
                        userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.COMPLETED })
                    }
                    userChallenges.add(completed)
                } else {
                    // Callers must load page 0 before any later page. With no cached COMPLETED
                    // section, the !! throws a NullPointerException out of this suspend function.
                    val old =
                        userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }!!
                    userChallenges.remove(old)
                    // Plain concatenation, so requesting the same page twice stores its items
                    // twice.
                    userChallenges.add(
                        UserChallenges(
                            old.userChallengeType,
                            old.challenges + completed.challenges,
                            old.start
                        )
                    )
                }
                // The flag is computed from the merged cached list, not from the fetched page alone.
                updateNewCompletedChallengesFlow(userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED })
                challengesFlow.emit(userChallenges.toList())
                // Returns only the fetched page, while the flow carries the merged section.
                return Result.Success(listOf(completed))
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Anonymous open challenges are neither sorted nor cached, and nothing is emitted to
     * challengesFlow.
     */
    private suspend fun getOpenAnonymousChallenges(): Result<List<UserChallenges>> {
        when (val result = remoteDataSource.getOpenAnonymousChallenges()) {
            is Result.Success -> {
                val open = UserChallenges(
                    UserChallengeType.OPEN_ANONYMOUS,
                    result.data.open ?: emptyList(),
                    -1,
                )
                return Result.Success(listOf(open))
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * The first matching branch wins. For example, types [OPEN, COMPLETED] fetches only open and
     * upcoming. page and pageSize are used only by the COMPLETED branch, and an empty array falls
     * through to the error.
     */
    override suspend fun getChallenges(
        page: Int,
        pageSize: Int,
        types: Array<UserChallengeType>
    ): Result<List<UserChallenges>> {
        when {
            UserChallengeType.JOINED in types || UserChallengeType.CALCULATING in types || UserChallengeType.SUGGESTED in types -> {
                return getJoinedCalculatingSuggestedChallenges()
            }
            UserChallengeType.OPEN in types || UserChallengeType.UPCOMING in types -> {
                return getOpenAndUpcomingChallenges()
            }
            UserChallengeType.OPEN_ANONYMOUS in types -> {
                return getOpenAnonymousChallenges()
            }
            UserChallengeType.COMPLETED in types -> {
                return getCompletedChallenges(page, pageSize)
            }
            else -> {
                return Result.Error(IllegalStateException("Unknown type = $types"))
            }
        }
    }

    /**
     * Rejects an empty photo list with an error before any remote call.
     */
    override suspend fun submitToChallenge(
        challenge: OpenChallenge,
        photos: List<Photo>,
        useKey: Boolean
    ): Result<JoinChallenge> {
        val photosIds = photos.map { it.id }
        if (photosIds.isEmpty()) {
            return Result.Error(IllegalStateException())
        }
        when (val result = remoteDataSource.submitToChallenge(challenge.id, photosIds, useKey)) {
            is Result.Success -> {
                if (result.data.join) {
                    // Emitted only when the server reports an actual join, not for every
                    // successful submission.
                    joinedChallengeFlow.emit(challenge)
                }
                reportJoinChallengeToAnalytics(result.data.join, result.data.count)
                // showJoinMessage is passed through from the server response unchanged.
                return Result.Success(JoinChallenge(challenge, result.data.showJoinMessage))
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * The event name carries the count. For example, count 3 logs join_challenge_3 to both
     * Firebase and AppsFlyer. Count 16 logs nothing, and so does join false. Only an upper bound
     * is checked, so a count of 0 logs join_challenge_0.
     */
    private fun reportJoinChallengeToAnalytics(join: Boolean, count: Int) {
        // Only the first joins are reported as separate events
        if (join && count <= 15) {
            val name = "join_challenge_$count"
            val firebaseAnalytics = PermissionActivity.mFirebaseAnalytics
            // buildEvent supplies the event name and bundle that are handed to Firebase on the
            // next line.
            val firebaseLogHelper = AppManager.getInstance().buildEvent(
                name,
                Bundle()
            )
            firebaseAnalytics.logEvent(firebaseLogHelper.eventName, firebaseLogHelper.bundle)
            val appsFlyer = PermissionActivity.mAppsFlyerAnalytics
            val instance = AppManager.getInstance()
            appsFlyer.logEvent(instance, name, emptyMap(), AppsFlyerRequestLogger())
        }
    }

    /**
     * Maps each submitted-photo item to a RankingEntry. Nothing is cached or emitted.
     */
    override suspend fun getRankingEntries(
        challengeId: Long,
        permissionType: PermissionType
    ): Result<List<RankingEntry>> {
        when (val result = remoteDataSource.getSubmittedPhotos(challengeId, permissionType)) {
            is Result.Success -> {
                return Result.Success(result.data.items.map { it.toDomain() })
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Builds TopPhotos without a page count, unlike getOnBoardingTopPhotos.
     */
    override suspend fun getChallengeTopPhotos(challenge: OpenChallenge): Result<TopPhotos> {
        when (val result = remoteDataSource.getTopPhotos(challenge.id)) {
            is Result.Success -> {
                val photoRanks = result.data.items.map { it.toDomain() }
                val topPhotos = TopPhotos(photoRanks)
                return Result.Success(topPhotos)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * After the server accepts the boost, finds the first cached challenge with this id across all
     * sections and marks it as used and its ranking entry as boosting.
     */
    override suspend fun boostRankingEntry(
        challengeId: Long,
        imageId: String
    ): Result<List<UserChallenges>> {
        when (val result = remoteDataSource.boostPhoto(challengeId, imageId)) {
            is Result.Success -> {
                val myChallenges = userChallenges.flatMap { it.challenges }
                val challenge = myChallenges.firstOrNull { it.id == challengeId }
                val ranking = challenge?.ranking?.entries?.firstOrNull { it.imageId == imageId }
                if (ranking != null) {
                    challenge!!.boost = Boost(ItemStatus.USED, 0)
                    ranking.isBoosting = true
                } else {
                    // If the challenge or its entry is not cached, an error is returned even
                    // though the server call succeeded.
                    return Result.Error(Exception())
                }
                challengesFlow.emit(userChallenges.toList())
                // Returns the live cached list, not a copy, so later changes to the cache show
                // through it.
                return Result.Success(userChallenges)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    override suspend fun getChallengeRandomPhotos(challenge: OpenChallenge): Result<List<RankingEntry>> {
        when (val result = remoteDataSource.getOnBoardingChallengePhotos(challenge.id)) {
            is Result.Success -> {
                return Result.Success(result.data.items)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    override suspend fun getFirstChallenge(photo: Photo): Result<OpenChallenge> {
        when (val result = remoteDataSource.getOnBoardingFirstChallenge(photo.id)) {
            is Result.Success -> {
                // Converts the server challenge to the domain model. Nothing is cached.
                return Result.Success(result.data.challenge.toDomain())
            }
            is Result.Error -> {
                return result
            }
        }
    }

    override suspend fun getNewOnBoardingSuggestedChallenge(): Result<OpenChallenge> {
        when (val result = remoteDataSource.getNewOnBoardingFirstChallenge()) {
            is Result.Success -> {
                // Same conversion as getFirstChallenge, with no photo sent to the server.
                return Result.Success(result.data.challenge.toDomain())
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Removes the challenge from the cached SUGGESTED section by equality. If nothing is equal,
     * the section is rebuilt unchanged. If no SUGGESTED section is cached, an empty one is added.
     */
    override suspend fun removeSuggestedChallenge(challenge: OpenChallenge): Result<List<UserChallenges>> {
        when (val result = remoteDataSource.removeSuggestedChallenge(challenge.id)) {
            is Result.Success -> {
                val suggested = userChallenges.find {
                    it.userChallengeType == UserChallengeType.SUGGESTED
                }
                val suggestedChallenges: MutableList<OpenChallenge> =
                    suggested?.challenges?.toMutableList() ?: mutableListOf()
                suggestedChallenges.remove(challenge)
                val suggestedIndex = userChallenges.indexOfFirst {
                    it.userChallengeType == UserChallengeType.SUGGESTED
                }
                if (suggestedIndex != -1) {
                    userChallenges.removeAll(userChallenges.filter { it.userChallengeType == UserChallengeType.SUGGESTED })
                }
                userChallenges.add(
                    UserChallenges(
                        UserChallengeType.SUGGESTED,
                        suggestedChallenges,
                        -1
                    )
                )
                challengesFlow.emit(userChallenges.toList())
                return Result.Success(userChallenges)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Returns a fixed price without contacting the server.
     */
    override suspend fun getSwapPriceForChallenge(): Result<Int> {
        return Result.Success(1)
    }

    override suspend fun swapImageForChallenge(
        challengeId: Long,
        oldImageId: String,
        newImageId: String
    ): Result<Unit> {
        // The id from buildStatus is sent as the token for the swap. The cache is not updated
        // afterwards.
        val token = userLocalDataSource.buildStatus().id
        when (val result = remoteDataSource.swapImage(challengeId, oldImageId, newImageId, token)) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Practice challenges are wrapped in a JOINED-typed section with start 0 and are neither
     * cached nor emitted. Only the result handling sits inside the try, so an exception thrown by
     * the remote call itself propagates.
     */
    override suspend fun getPracticeChallenges(rankPage: Int?): Result<UserChallenges> {
        val result = remoteDataSource.getMyPracticeChallenges(rankPage)
        try {
            when (result) {
                is Result.Success -> {
                    val practice = UserChallenges(UserChallengeType.JOINED,
                        result.data.challenges ?: emptyList(), 0)
                    return Result.Success(practice)
                }
                is Result.Error -> {
                    return result
                }
            }
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    override suspend fun fillChallengesExposure(limit: List<Long>): Result<Unit> {
        // The same token source as swapImageForChallenge. The cache is not touched.
        val token = userLocalDataSource.buildStatus().id
        when (val result = remoteDataSource.fillChallengesExposure(token, limit)) {
            is Result.Success -> {
                return Result.Success(Unit)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Returns (price, free). The threshold is read from preferences and defaults to 5. With the
     * default, 5 challenges give (4, 1), 4 give (4, 0) and an empty list gives (0, 0).
     */
    override suspend fun getFillPriceForChallenges(challenges: List<Long>): Result<Pair<Int, Int>> {
        val freeOfPayChallenges = 5
        val challengesCount =
            userLocalDataSource.oldPrefs.preferences.getInt("fill_discount_min", freeOfPayChallenges)
        // From the discount threshold on, one challenge is filled for free
        val price = if (challenges.size >= challengesCount) {
            challenges.size - 1
        } else {
            challenges.size
        }
        val free = challenges.size - price
        return Result.Success(Pair(price, free))
    }

    /**
     * A time-locked challenge costs one key and any other challenge costs none. This is decided
     * locally.
     */
    override suspend fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Result<Int> {
        return if (challenge.isLockedByTime) {
            Result.Success(1)
        } else {
            Result.Success(0)
        }
    }

    /**
     * Unlocks for the JOIN_CHALLENGE usage, then clears the lock on the cached challenge in place.
     * If the challenge is not cached, the method still succeeds and emits.
     */
    override suspend fun unlockChallenge(challengeId: Long): Result<Unit> {
        when (val result = remoteDataSource.unlockChallenge(challengeId, Usage.JOIN_CHALLENGE)) {
            is Result.Success -> {
                val challenge =
                    userChallenges.flatMap { it.challenges }.firstOrNull { it.id == challengeId }
                challenge?.setIsLocked(false)
                challengesFlow.emit(userChallenges.toList())
                return Result.Success(Unit)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Fixed price, no server call.
     */
    override suspend fun getKeyPriceToBoostChallenge(): Result<Int> {
        return Result.Success(1)
    }

    /**
     * Uses the same unlock endpoint with the EXPOSURE_BOOST usage. It then makes the cached
     * challenge's boost available again and returns the live list.
     */
    override suspend fun unlockBoost(challengeId: Long): Result<List<UserChallenges>> {
        when (val result =
            remoteDataSource.unlockChallenge(challengeId, Usage.EXPOSURE_BOOST)) {
            is Result.Success -> {
                val challenge =
                    userChallenges.flatMap { it.challenges }.firstOrNull { it.id == challengeId }
                challenge?.boost = Boost(ItemStatus.AVAILABLE, 0)
                challengesFlow.emit(userChallenges.toList())
                return Result.Success(userChallenges)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Keeps the server's page count so callers can page through onboarding top photos.
     */
    override suspend fun getOnBoardingTopPhotos(page: Int): Result<TopPhotos> {
        when (val result = remoteDataSource.getOnBoardingTopPhotos(page)) {
            is Result.Success -> {
                val photoRanks = result.data.items.map { it.toDomain() }
                val topPhotos = TopPhotos(photoRanks, result.data.pageCount)
                return Result.Success(topPhotos)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Clears isNew on the matching cached completed challenge in place, then recomputes the
     * new-completed flag. With no COMPLETED section cached, the flag stays as it was.
     */
    override suspend fun markCompletedChallengeAsWatched(completedChallenge: OpenChallenge): Result<Unit> {
        when (val result = remoteDataSource.markCompletedChallengeAsWatched(completedChallenge.id)) {
            is Result.Success -> {
                val past =
                    userChallenges.firstOrNull { it.userChallengeType == UserChallengeType.COMPLETED }
                past?.let {
                    past.challenges.firstOrNull { it.id == completedChallenge.id }?.member?.isNew =
                        false
                }
                updateNewCompletedChallengesFlow(past)
                return Result.Success(Unit)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Emits only for a COMPLETED section, and ignores null or any other type. For example, isNew
     * values [false, true] emit true, and after the second one is watched they emit false.
     */
    private suspend fun updateNewCompletedChallengesFlow(past: UserChallenges?) {
        if (past?.userChallengeType == UserChallengeType.COMPLETED) {
            past.challenges.any { it.member?.isNew == true }.let {
                newCompletedChallengesFlow.emit(it)
            }
        }
    }

    /**
     * Local only, with no server call. A challenge found in no section returns the live list
     * without emitting. Otherwise the challenge leaves its section, and for JOINED it is appended
     * to CALCULATING, which is created if missing. For example, JOINED [a, b] and CALCULATING [c]
     * become JOINED [a] and CALCULATING [c, b].
     */
    override suspend fun challengeEnded(challenge: OpenChallenge): Result<List<UserChallenges>> {
        val oldUserChallenges =
            userChallenges.find { it.challenges.contains(challenge) } ?: return Result.Success(
                userChallenges
            )
        // An ended joined challenge moves to the calculating section
        if (oldUserChallenges.userChallengeType == UserChallengeType.JOINED) {
            challenge.isCalculating = true
            val calculatingUserChallenges =
                userChallenges.find { it.userChallengeType == UserChallengeType.CALCULATING }
            if (calculatingUserChallenges != null) {
                val challenges = calculatingUserChallenges.challenges.toMutableList()
                challenges.add(challenge)
                userChallenges.remove(calculatingUserChallenges)
                userChallenges.add(
                    UserChallenges(
                        UserChallengeType.CALCULATING,
                        challenges, -1
                    )
                )
            } else {
                userChallenges.add(
                    UserChallenges(
                        UserChallengeType.CALCULATING,
                        listOf(challenge), -1
                    )
                )
            }
        }
        // The old section is rebuilt with start -1 and moved to the end of the list, so an ended
        // COMPLETED challenge also resets that section's start.
        userChallenges.remove(oldUserChallenges)
        val challenges = oldUserChallenges.challenges.toMutableList()
        challenges.remove(challenge)
        userChallenges.add(UserChallenges(oldUserChallenges.userChallengeType, challenges, -1))
        challengesFlow.emit(userChallenges.toList())
        return Result.Success(userChallenges)
    }

    /**
     * Local only, and it always succeeds. The boost is marked missed, and the list emitted, only
     * for a cached challenge the user is a member of.
     */
    override suspend fun boostMissed(challengeId: Long): Result<List<UserChallenges>> {
        val myChallenges = userChallenges.flatMap { it.challenges }
        val challenge = myChallenges.firstOrNull { it.id == challengeId }
        if (challenge?.member != null) {
            challenge.boost = Boost(ItemStatus.MISSED, 0)
            challengesFlow.emit(userChallenges.toList())
        }
        return Result.Success(userChallenges)
    }

    /**
     * After the server removes the popup, it is removed in place only from the matching challenge
     * in the JOINED section. The flow is emitted even if nothing matched.
     */
    override suspend fun removePopupForChallenge(
        challengeId: Long,
        popup: Popup
    ): Result<List<UserChallenges>> {
        when (val result = remoteDataSource.removePopup(popup.id)) {
            is Result.Success -> {
                val joinedUserChallenges =
                    userChallenges.find { it.userChallengeType == UserChallengeType.JOINED }
                joinedUserChallenges?.apply {
                    challenges.find { it.id == challengeId }?.popups?.remove(popup)
                }
                challengesFlow.emit(userChallenges.toList())
                return Result.Success(userChallenges)
            }
            is Result.Error -> {
                return result
            }
        }
    }

    /**
     * Returns the selected filter together with all the filters supported for the type.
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
     * Sorting is validated before filtering, and nothing is stored unless both are supported for
     * the type. The sorting choice is stored first. The default-applied flag is re-emitted only
     * for JOINED and OPEN, and other types just store their choices.
     */
    override suspend fun setFilterSortingOption(
        type: UserChallengeType,
        filterOption: ChallengeFilterOption?,
        sortingOption: ChallengeSortingOption
    ): Result<Unit> {
        if (!localDataSource.getSortingOptions(type)
                .contains(sortingOption)
        ) {
            return Result.Error(IllegalStateException("$type doesn't support $sortingOption"))
        }
        if (!localDataSource.getFilterOptions(type)
                .contains(filterOption)
        ) {
            return Result.Error(IllegalStateException("$type doesn't support $filterOption"))
        }
        localDataSource.setSelectedSortingOption(type, sortingOption)
        localDataSource.setSelectedFilterOption(type, filterOption!!)
        if (type == UserChallengeType.JOINED) {
            joinedChallengesDefaultSortFilterOption.emit(
                localDataSource.isDefaultFilterSortApplied(UserChallengeType.JOINED)
            )
        } else if (type == UserChallengeType.OPEN) {
            openChallengesDefaultSortFilterOption.emit(
                localDataSource.isDefaultFilterSortApplied(UserChallengeType.OPEN)
            )
        }
        return Result.Success(Unit)
    }

    /**
     * Returns the selected sorting together with all the sortings supported for the type.
     */
    override suspend fun getSortingOption(type: UserChallengeType): Result<Pair<ChallengeSortingOption, List<ChallengeSortingOption>>> {
        return Result.Success(
            Pair(
                localDataSource.getSelectedSortingOption(type),
                localDataSource.getSortingOptions(type)
            )
        )
    }
}

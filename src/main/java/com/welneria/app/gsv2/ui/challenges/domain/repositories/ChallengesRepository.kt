/*
 * Declares the contract for loading and changing a user's challenges, where each suspend call
 * returns a Result that callers must unwrap for success or failure. Several calls that change a
 * challenge (popup removal, boosts, ending, removing a suggestion) return the refreshed
 * List<UserChallenges> rather than Unit, so callers get the new state directly. Ongoing state is
 * exposed through flows, so screens observe it instead of polling.
 */
package com.welneria.app.gsv2.ui.challenges.domain.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.domain.models.TopPhotos
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.types.PermissionType
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.photo.models.Photo
interface ChallengesRepository {

    /**
     * Being a StateFlow, it always holds a current list, and each new collector receives that list
     * first and then every replacement.
     */
    val challengesFlow: StateFlow<List<UserChallenges>>
    /**
     * The element type is nullable, so collectors must handle null as well as a challenge.
     */
    val joinedChallengeFlow: Flow<OpenChallenge?>
    val newCompletedChallengesFlow: Flow<Boolean>
    /**
     * A plain Flow, unlike challengesFlow, has no current value to read directly, so it must be
     * collected.
     */
    val openChallengesDefaultSortFilterOption : Flow<Boolean>
    val joinedChallengesDefaultSortFilterOption: Flow<Boolean>

    /**
     * start and limit accept GET_CHALLENGES_NO_START and GET_CHALLENGES_NO_LIMIT from the
     * companion, and types selects which UserChallengeType groups are requested.
     */
    suspend fun getChallenges(
        start: Int,
        limit: Int,
        types: Array<UserChallengeType>
    ): Result<List<UserChallenges>>

    suspend fun unlockChallenge(challengeId: Long): Result<Unit>

    suspend fun getRankingEntries(
        userChallengeId: Long,
        permissionType: PermissionType
    ): Result<List<RankingEntry>>

    suspend fun removePopupForChallenge(
        userChallengeId: Long,
        popupData: Popup
    ): Result<List<UserChallenges>>

    suspend fun getChallengeTopPhotos(openChallenge: OpenChallenge): Result<TopPhotos>

    /**
     * The two Ints in the Pair have no names, so callers must read them by position as first and
     * second.
     */
    suspend fun getFillPriceForChallenges(challengeIds: List<Long>): Result<Pair<Int, Int>>

    suspend fun fillChallengesExposure(challengesId: List<Long>): Result<Unit>

    suspend fun getOnBoardingTopPhotos(page: Int): Result<TopPhotos>

    suspend fun getChallengeRandomPhotos(
        openChallenge: OpenChallenge
    ): Result<List<RankingEntry>>

    suspend fun swapImageForChallenge(challengeId: Long, badKey: String, swapKey: String): Result<Unit>

    suspend fun boostMissed(challengeId: Long): Result<List<UserChallenges>>

    suspend fun unlockBoost(challengeId: Long): Result<List<UserChallenges>>

    suspend fun challengeEnded(onGoingChallenge: OpenChallenge): Result<List<UserChallenges>>

    suspend fun removeSuggestedChallenge(suggestedChallenge: OpenChallenge): Result<List<UserChallenges>>

    suspend fun getNewOnBoardingSuggestedChallenge(): Result<OpenChallenge>

    /**
     * The Pair holds one option first and a list of options of the same type second, asked for per
     * challenge type.
     */
    suspend fun getFilterOption(challengeType: UserChallengeType): Result<Pair<ChallengeFilterOption, List<ChallengeFilterOption>>>

    suspend fun getSortingOption(challengeType: UserChallengeType): Result<Pair<ChallengeSortingOption, List<ChallengeSortingOption>>>

    /**
     * filterOption is nullable but sortingOption is not, so a sort can be saved without a filter.
     */
    suspend fun setFilterSortingOption(
        userChallengeType: UserChallengeType,
        filterOption: ChallengeFilterOption?,
        sortingOption: ChallengeSortingOption
    ): Result<Unit>

    suspend fun getPracticeChallenges(rankPage: Int?) : Result<UserChallenges>

    suspend fun markCompletedChallengeAsWatched(completedChallenge: OpenChallenge) : Result<Unit>

    suspend fun submitToChallenge(onGoingChallenge: OpenChallenge, photos: List<Photo>, addBoost: Boolean): Result<JoinChallenge>

    suspend fun boostRankingEntry(challengeId: Long, entryId: String): Result<List<UserChallenges>>

    suspend fun getKeyPriceToBoostChallenge(): Result<Int>

    suspend fun getSwapPriceForChallenge(): Result<Int>

    suspend fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Result<Int>

    suspend fun getFirstChallenge(photo: Photo): Result<OpenChallenge>

    companion object {
        // Both sentinels are -1, a value no real offset or count takes, so they cannot be confused
        // with 0.
        const val GET_CHALLENGES_NO_START = -1
        const val GET_CHALLENGES_NO_LIMIT = -1
    }
}

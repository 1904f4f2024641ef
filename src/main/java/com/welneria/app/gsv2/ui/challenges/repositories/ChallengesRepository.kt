/*
 * Declares the contract for loading, filtering, ranking and paying for photo challenges, with
 * every suspend call wrapped in Result. Live state is exposed as Flows, while most mutating calls
 * (boosts, unlocks, popup removal, ending) return the refreshed List<UserChallenges>? so callers
 * can redraw without another getChallenges. Filter and sort choices are stored per
 * UserChallengeType.
 */
package com.welneria.app.gsv2.ui.challenges.repositories

import app.result.Result
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import kotlinx.coroutines.flow.Flow
import com.welneria.app.gsv2.ui.challenges.models.JoinChallenge
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.models.UserChallenges
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.Popup
import com.welneria.app.models.RankingEntry
import com.welneria.app.types.PermissionType
import com.welneria.domain.features.photo.models.Photo
interface ChallengesRepository {
    /**
     * The list is nullable, so collectors must treat a null emission separately from an empty
     * list.
     */
    val challengesFlow: Flow<List<UserChallenges>?>
    suspend fun getRankingEntries(challengeId: Long, challengeType: PermissionType): Result<List<RankingEntry>?>
    /**
     * Positional arguments fill limit and start first, so types must be passed by name; an empty
     * types vararg is also legal.
     */
    suspend fun getChallenges(limit: Int = GET_CHALLENGES_NO_LIMIT, start: Int = GET_CHALLENGES_NO_START, vararg types: UserChallengeType): Result<List<UserChallenges>?>

    /**
     * Only the filter may be null here; a sorting option is always required.
     */
    suspend fun setFilterSortingOption(type: UserChallengeType, filterOption: ChallengeFilterOption?, sortingOption: ChallengeSortingOption): Result<Unit>
    /**
     * Each pair holds one nullable option and a nullable list of options, so either half may be
     * absent.
     */
    suspend fun getFilterOption(type: UserChallengeType): Result<Pair<ChallengeFilterOption?, List<ChallengeFilterOption>?>>
    suspend fun getSortingOption(type: UserChallengeType): Result<Pair<ChallengeSortingOption?, List<ChallengeSortingOption>?>>

    val newCompletedChallengesFlow: Flow<Boolean>

    val joinedChallengeFlow: Flow<OpenChallenge?>
    suspend fun getFirstChallenge(image: Photo): Result<OpenChallenge>
    suspend fun getChallengeTopPhotos(openChallenge: OpenChallenge): Result<List<RankingEntry>?>
    suspend fun getChallengeRandomPhotos(openChallenge: OpenChallenge): Result<List<RankingEntry>?>
    suspend fun markCompletedChallengeAsWatched(openChallenge: OpenChallenge): Result<Unit>
    /**
     * Entries of images may be null, so implementations must handle null photos in the list.
     */
    suspend fun submitToChallenge(openChallenge: OpenChallenge, images: List<Photo?>, withBoost: Boolean): Result<JoinChallenge?>
    suspend fun swapImageForChallenge(challengeId: Long, imageId: String, newImageId: String): Result<Unit>
    suspend fun unlockBoost(challengeId: Long): Result<List<UserChallenges>?>
    suspend fun unlockChallenge(challengeId: Long): Result<Unit>
    suspend fun getFillPriceForChallenges(challengeIds: List<Long>): Result<Pair<Int, Int>>
    suspend fun getSwapPriceForChallenge(): Result<Int>
    suspend fun fillChallengesExposure(challengeIds: List<Long>): Result<Unit>
    suspend fun challengeEnded(openChallenge: OpenChallenge): Result<List<UserChallenges>?>
    suspend fun boostRankingEntry(challengeId: Long, openRankingEntry: RankingEntry): Result<List<UserChallenges>?>
    suspend fun boostMissed(challengeId: Long): Result<List<UserChallenges>?>
    suspend fun removePopupForChallenge(challengeId: Long, popup: Popup): Result<List<UserChallenges>?>
    val openChallengesDefaultSortFilterOption: Flow<Boolean>
    val joinedChallengesDefaultSortFilterOption: Flow<Boolean>

    suspend fun removeSuggestedChallenge(openChallenge: OpenChallenge): Result<List<UserChallenges>?>
    suspend fun getKeyPriceToBoostChallenge(): Result<Int>
    suspend fun getKeyPriceToSubmitChallenge(openChallenge: OpenChallenge): Result<Int>

    companion object {
        // Both sentinels are -1 and serve as getChallenges defaults, keeping a real start of 0
        // distinct from "unset".
        const val GET_CHALLENGES_NO_LIMIT = -1
        const val GET_CHALLENGES_NO_START = -1
    }
}

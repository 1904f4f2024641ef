/*
 * Contract for loading achievements and challenges. Each call suspends and wraps its outcome in
 * Result instead of returning raw data. Achievements and challenge history are keyed by member id,
 * while getLatestAchievements takes no member.
 */
package app.achievements.repository

import app.achievements.challenges.ChallengesHistoryItem
import app.achievements.models.Achievements
import app.result.Result
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

interface AchievementsRepository {
    suspend fun fetchAchievements(memberId: String): Result<Achievements>
    suspend fun getLatestAchievements(): Result<List<Achievement>>
    suspend fun getChallenges(
        memberId: String,
        uniqueKey: String,
        start: Int
    ): Result<List<ChallengeItem>>

    suspend fun getChallengesHistory(
        memberId: String,
        start: Int
    ): Result<List<ChallengesHistoryItem>>
}

/*
 * Loads one member's achievements and trims progress details in two passes before returning them.
 * The first pass runs only when the viewer is someone else: it clears the current level, the count
 * to the next star and the next star percent, and empties the level list. The second pass clears
 * the same three fields on any achievement whose current level equals its number of levels. Errors
 * from the repository pass through untouched, and exceptions thrown during either pass become
 * Result.Error.
 */
package app.achievements.usecases

import app.achievements.models.Achievements
import app.achievements.repository.AchievementsRepository
import app.result.Result
import javax.inject.Inject

class GetAchievementsUseCase @Inject constructor(
    private val achievementsRepository: AchievementsRepository,
) {
    /**
     * memberId picks whose achievements to load; currentMemberId is the viewer, compared to it as
     * a plain string.
     */
    data class Param(
        val memberId: String,
        val currentMemberId: String,
    )

    suspend operator fun invoke(param: Param): Result<Achievements> {
        /**
         * This call sits outside both try blocks, so anything it throws reaches the caller.
         */
        val result = achievementsRepository.fetchAchievements(param.memberId)

        // Another member's achievements are shown without their progress details
        val visible: Result<Achievements> = try {
            when (result) {
                is Result.Success -> {
                    var achievements = result.data
                    if (param.currentMemberId != param.memberId) {
                        val categories = achievements.categories.map { category ->
                            category.copy(
                                achievements = category.achievements.map { achievement ->
                                    achievement.copy(
                                        currentLevel = null,
                                        achievementsToNextStar = null,
                                        nextStarPercent = null,
                                        levels = emptyList()
                                    )
                                }
                            )
                        }
                        achievements = achievements.copy(categories = categories)
                    }
                    Result.Success(achievements)
                }
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }

        // Achievements that reached their last level drop their progress details
        return try {
            when (visible) {
                is Result.Success -> {
                    val achievements = visible.data
                    val categories = achievements.categories.map { category ->
                        category.copy(
                            achievements = category.achievements.map { achievement ->
                                if (achievement.currentLevel == achievement.levels.size) {
                                    achievement.copy(
                                        currentLevel = null,
                                        achievementsToNextStar = null,
                                        nextStarPercent = null
                                    )
                                } else {
                                    achievement
                                }
                            }
                        )
                    }
                    Result.Success(achievements.copy(categories = categories))
                }
                is Result.Error -> visible
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}

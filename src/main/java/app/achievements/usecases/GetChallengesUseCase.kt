/*
 * Exposes the injected repository as a public property and declares no methods.
 */
package app.achievements.usecases

import app.achievements.repository.AchievementsRepository
import javax.inject.Inject

class GetChallengesUseCase @Inject constructor(
    val achievementsRepository: AchievementsRepository,
)

/*
 * Use case holding only the repository as a public property, with no methods.
 */
package app.achievements.usecases

import app.achievements.repository.AchievementsRepository
import javax.inject.Inject

class GetCategoriesUseCase @Inject constructor(
    val achievementsRepository: AchievementsRepository,
)

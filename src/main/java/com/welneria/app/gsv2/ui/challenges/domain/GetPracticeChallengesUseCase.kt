/*
 * Forwards the optional start index to the repository's practice-challenges call and returns its
 * result unchanged, whether success or error. A null index is passed through as null.
 */
package com.welneria.app.gsv2.ui.challenges.domain

import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallenges
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import app.result.Result
import javax.inject.Inject

class GetPracticeChallengesUseCase @Inject constructor(
    private val challengesRepository: ChallengesRepository
) {

    suspend operator fun invoke(startIndex: Int?): Result<UserChallenges> {

        return challengesRepository.getPracticeChallenges(startIndex)

    }

}

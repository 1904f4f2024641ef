/*
 * Declares a Processor typed Unit to OnBoardingSectionInfo, with the onboarding repository
 * injected for its section-info getters.
 */
package app.onboarding.usecase

import app.onboarding.model.OnBoardingSectionInfo
import app.onboarding.repository2.OnBoardingRepository
import app.usecase.Processor
import javax.inject.Inject

class GetOnBoardingSectionInfoUseCase @Inject internal constructor(
    val repository: OnBoardingRepository
) : Processor<Unit, OnBoardingSectionInfo>()

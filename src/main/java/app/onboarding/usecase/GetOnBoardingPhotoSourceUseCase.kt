/*
 * Declares a Processor typed Unit to PhotoSource, holding the onboarding repository that stores
 * photo sources.
 */
package app.onboarding.usecase

import app.onboarding.model.PhotoSource
import app.onboarding.repository2.OnBoardingRepository
import app.usecase.Processor
import javax.inject.Inject

class GetOnBoardingPhotoSourceUseCase @Inject internal constructor(
    val onBoardingRepository: OnBoardingRepository
) : Processor<Unit, PhotoSource>()

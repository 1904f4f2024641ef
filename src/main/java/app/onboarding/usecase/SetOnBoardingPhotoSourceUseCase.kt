/*
 * Declares a Processor typed PhotoSource to Unit, the writing counterpart to
 * GetOnBoardingPhotoSourceUseCase, with the repository injected.
 */
package app.onboarding.usecase

import app.onboarding.model.PhotoSource
import app.onboarding.repository2.OnBoardingRepository
import app.usecase.Processor
import javax.inject.Inject

class SetOnBoardingPhotoSourceUseCase @Inject internal constructor(
    val onBoardingRepository: OnBoardingRepository
) : Processor<PhotoSource, Unit>()

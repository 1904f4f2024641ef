/*
 * Declares a Processor typed Unit to a Pair of OnBoardingSection values, with the onboarding
 * repository injected as its only dependency.
 */
package app.onboarding.usecase

import app.onboarding.repository2.OnBoardingRepository
import app.usecase.Processor
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import javax.inject.Inject

class GetOnBoardingSectionsUseCase @Inject internal constructor(
    val repository: OnBoardingRepository
) : Processor<Unit, Pair<OnBoardingSection, OnBoardingSection>>()

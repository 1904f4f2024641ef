/*
 * Bundles an onboarding section with an optional open challenge and an optional uploaded photo.
 * The repository takes it in getSectionFor and returns it from its section-info getters.
 */
package app.onboarding.model

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.upload.models.UploadPhoto

data class OnBoardingSectionInfo(
    val onBoardingSection: OnBoardingSection,
    val challenge: OpenChallenge?,
    val photo: UploadPhoto?
)

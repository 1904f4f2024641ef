/*
 * Bundles an onboarding section with a challenge and an upload photo, either of which may be null.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSection
import com.welneria.app.gsv2.ui.upload.io.UploadPhoto
import com.welneria.app.models.OpenChallenge

data class OnBoardingSectionInfo(
    val onBoardingSection: OnBoardingSection,
    val challenge: OpenChallenge?,
    val photo: UploadPhoto?,
)

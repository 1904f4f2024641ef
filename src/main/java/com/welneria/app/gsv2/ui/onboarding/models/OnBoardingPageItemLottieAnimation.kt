/*
 * Points to a raw Lottie resource with width and height dimension resources, plus a placeholder
 * string.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import androidx.annotation.DimenRes
import androidx.annotation.RawRes

data class OnBoardingPageItemLottieAnimation(
    @RawRes val rawId: Int,
    @DimenRes val animWidth: Int,
    @DimenRes val animHeight: Int,
    val placeholder: String
)

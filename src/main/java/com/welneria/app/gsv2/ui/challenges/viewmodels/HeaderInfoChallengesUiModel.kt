/*
 * Wraps one HeaderView.HeaderInfo as a ChallengesUiModel variant.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.gsv2.ui.onboarding.views.HeaderView

data class HeaderInfoChallengesUiModel (
    val headerInfo: HeaderView.HeaderInfo
) : ChallengesUiModel()

package com.welneria.app.gsv2.ui.challenges.models

import core.app.data.model.onboarding.entity.OnBoarding

data class UserChallengesWithOnBoarding(
    val challenges: List<UserChallenges>,
    val onBoarding: Map<UserChallengeType, List<OnBoarding>>? = null
)

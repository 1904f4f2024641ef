/*
 * Groups open challenges under a single user challenge type, carrying an integer start value
 * alongside them.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType

data class UserChallenges(
    val userChallengeType: UserChallengeType,
    val challenges: List<OpenChallenge>,
    val start: Int
)

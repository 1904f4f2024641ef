/*
 * Groups the challenges of one UserChallengeType with a start value kept alongside them.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.app.models.OpenChallenge

data class UserChallenges(
    val userChallengeType: UserChallengeType,
    val challenges: List<OpenChallenge>,
    val start: Int,
)

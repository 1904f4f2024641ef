/*
 * Pairs an OpenChallenge with a flag for whether a join message is shown.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.domain.features.challenges.models.OpenChallenge

data class JoinChallenge(
    val challenge: OpenChallenge,
    val showJoinMessage: Boolean
)

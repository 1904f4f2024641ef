/*
 * Pairs a challenge to join with whether a join message should be shown.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.app.models.OpenChallenge

data class JoinChallenge(val challenge: OpenChallenge, val showJoinMessage: Boolean)

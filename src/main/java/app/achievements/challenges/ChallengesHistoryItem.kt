/*
 * Pairs a challenge with the achievement tied to it, which may be null.
 */
package app.achievements.challenges

import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.Challenge

data class ChallengesHistoryItem(
    val challenge: Challenge,
    val achievement: Achievement?,
)

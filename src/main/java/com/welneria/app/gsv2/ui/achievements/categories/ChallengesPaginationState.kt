/*
 * Groups a batch of challenges with the achievement and category row they belong to, so they can
 * be delivered as one value.
 */
package com.welneria.app.gsv2.ui.achievements.categories

import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

data class ChallengesPaginationState(
    val achievement: Achievement,
    val categoryState: CategoryState,
    val challenges: List<ChallengeItem>
)

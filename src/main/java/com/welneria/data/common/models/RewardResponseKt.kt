/*
 * Maps a reward response to the domain Reward, giving a missing type NONE and missing numbers
 * zero.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Reward
import com.welneria.domain.common.models.remote.RewardType

fun RewardResponse.toDomain() =
    Reward(
        type = rewardTypeResponse?.toDomain() ?: RewardType.NONE,
        value = value ?: 0,
        amount = amount ?: 0,
    )

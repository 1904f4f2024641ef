/*
 * Finds the domain RewardType whose `value` equals this one's, otherwise NONE.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.RewardType

fun RewardTypeResponse.toDomain() = RewardType.values().find {
    it.value == value
} ?: RewardType.NONE

/*
 * Copies type, value and amount between RewardResponse and Reward in both directions, returning a
 * new object each call and only reading the source.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.RewardResponse
import com.welneria.domain.features.challenges.models.Reward

fun RewardResponse.toDomain(): Reward = Reward().also { dest ->
    dest.type = this.type
    dest.value = this.value
    dest.amount = this.amount
}
fun Reward.toData(): RewardResponse = RewardResponse().also { dest ->
    dest.type = this.type
    dest.value = this.value
    dest.amount = this.amount
}

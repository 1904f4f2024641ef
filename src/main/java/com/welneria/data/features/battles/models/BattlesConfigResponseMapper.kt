/*
 * Converts the config reply to domain config, replacing each missing field with a fixed default.
 */
@file:JvmName("BattlesConfigResponseKt")

package com.welneria.data.features.battles.models

import com.welneria.domain.features.battles.models.remote.BattlesConfig

fun BattlesConfigResponse.toDomain(): BattlesConfig {
    // Defaults are an empty FAQ, package id 0, sounds mapped from an empty BattleSoundsResponse, a
    // 5 second pull interval and 300 ms voting speed.
    return BattlesConfig(
        batteryFaq = this.batteryFaq ?: "",
        batteryRechargeStorePackageId = batteryRechargeStorePackageId ?: 0,
        battlesSounds = (this.battleSoundsResponse?: BattleSoundsResponse()).toDomain(),
        pullIntervalSeconds = this.pullIntervalSeconds ?: 5,
        oneOnOneVotingSpeedInMilliseconds = this.oneOnOneVotingSpeedInMilliseconds ?: 300
    )
}

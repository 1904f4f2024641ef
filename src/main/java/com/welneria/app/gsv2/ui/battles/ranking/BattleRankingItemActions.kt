/*
 * Extension checks decide whether a ranking item's freeze or shield is active now by comparing its
 * timestamps with the device clock.
 */
@file:JvmName("BattleRankingViewModelKt")

package com.welneria.app.gsv2.ui.battles.ranking

import com.welneria.domain.features.battles.models.remote.BattleRankingItemActions
import java.util.Date

// expire and startTime are in seconds, Date().time is in milliseconds
fun BattleRankingItemActions.isFrozen(): Boolean {
    val currentTime = Date().time
    // Freeze has no start check, so it stays active until expiry.
    return freeze.expire.times(1000) > currentTime
}

fun BattleRankingItemActions.isShielded(): Boolean {
    val currentTime = Date().time
    val passedStartTime = currentTime - shield.startTime.times(1000) > 0
    val expirePassed = shield.expire.times(1000) > currentTime
    return passedStartTime && expirePassed
}

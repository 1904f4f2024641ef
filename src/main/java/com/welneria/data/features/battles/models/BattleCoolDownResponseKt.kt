/*
 * Converts a cooldown to BattleCoolDown, using 0L when the expire value is absent.
 */
@file:JvmName("BattleCoolDownResponseKt")

package com.welneria.data.features.battles.models

import com.welneria.domain.features.battles.models.remote.BattleCoolDown

fun BattleCoolDownResponse.toDomain(): BattleCoolDown =
    BattleCoolDown(chargingTimeLeft ?: 0L)

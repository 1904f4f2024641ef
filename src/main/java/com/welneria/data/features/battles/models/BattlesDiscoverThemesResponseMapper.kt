/*
 * Maps each theme to domain in order; a null themes list gives an empty list.
 */
@file:JvmName("BattlesDiscoverThemesResponseKt")

package com.welneria.data.features.battles.models

import com.welneria.domain.features.battles.models.remote.BattlesTheme

fun BattlesDiscoverThemesResponse.toDomain(): List<BattlesTheme> {
    return (this.themes?: listOf()).map {
        it.toDomain()
    }
}

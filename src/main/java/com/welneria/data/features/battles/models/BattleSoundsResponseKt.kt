package com.welneria.data.features.battles.models

import com.welneria.domain.features.battles.models.remote.BattleSounds

/**
 * A missing sound list maps an empty one (all sounds empty strings); a missing version becomes 0.
 */
fun BattleSoundsResponse.toDomain() = BattleSounds(
        (listOfSounds ?: BattleSoundsListResponse()).toDomain(),
        version ?: 0
)

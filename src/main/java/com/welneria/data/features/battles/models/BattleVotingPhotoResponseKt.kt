/*
 * Maps a voting photo to the domain, treating a missing adult flag as false.
 */
package com.welneria.data.features.battles.models

import app.battle.state.BattleVotingPhoto

fun BattleVotingPhotoResponse.toDomain() = BattleVotingPhoto(
    imageId = imageId.orEmpty(),
    memberId = memberId.orEmpty(),
    adult = adult ?: false
)

@file:JvmName("ChallengesHistoryResponseKt")

package com.welneria.data.features.achievements.json.responses.challengesHistory

import app.achievements.challenges.ChallengesHistoryItem
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.achievements.json.responses.challenges.toDomain

/**
 * A missing achievement stays null in the domain item rather than getting a default.
 */
fun ChallengesHistoryItemResponse.toDomain(): ChallengesHistoryItem =
    ChallengesHistoryItem(
        challenge.toDomain(),
        achievement?.toDomain()
    )

fun List<ChallengesHistoryItemResponse>.toDomain(): List<ChallengesHistoryItem> =
    map { it.toDomain() }

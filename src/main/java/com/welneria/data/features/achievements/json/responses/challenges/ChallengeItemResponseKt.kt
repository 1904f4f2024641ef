/*
 * Maps a challenge list entry to the domain ChallengeItem by converting its challenge and its top
 * image; the list overload keeps the input order and size.
 */
@file:JvmName("ChallengeItemResponseKt")

package com.welneria.data.features.achievements.json.responses.challenges

import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

fun ChallengeItemResponse.toDomain(): ChallengeItem {
    return ChallengeItem(
        challenge = this.challenge.toDomain(),
        topImage = this.topImage.toDomain()
    )
}

fun List<ChallengeItemResponse>.toDomain(): List<ChallengeItem> {
    return this.map { it.toDomain() }
}

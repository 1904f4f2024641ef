/*
 * Copies a challenge response into the domain Challenge, converting status and image with their
 * own mappers; a null image stays null.
 */
@file:JvmName("ChallengeResponseKt")

package com.welneria.data.features.achievements.json.responses.challenges

import com.welneria.domain.features.achievements.models.challenges.Challenge

fun ChallengeResponse.toDomain(): Challenge {
    return Challenge(
        title = this.title,
        url = this.url,
        id = this.id,
        status = this.status.toDomain(),
        image = this.image?.toDomain()
    )
}

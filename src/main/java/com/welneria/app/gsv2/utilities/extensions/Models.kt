/*
 * Builds a fresh OpenChallenge by copying id, url, title and status from a Challenge. Other fields
 * keep what the no-argument constructor sets.
 */
package com.welneria.app.gsv2.utilities.extensions

import com.welneria.domain.features.achievements.models.challenges.Challenge
import com.welneria.domain.features.challenges.models.OpenChallenge

fun Challenge.toOpenChallenge(): OpenChallenge {
    val challenge = OpenChallenge()
    challenge.id = this.id
    challenge.url = this.url
    challenge.title = this.title
    challenge.status = this.status
    return challenge
}

/*
 * Bundles an open challenge with a list of photo id strings as one event value.
 */
package app.events

import com.welneria.domain.features.challenges.models.OpenChallenge

data class SubmitToChallengeEvent(
    val challenge: OpenChallenge,
    val photoIds: List<String>
)

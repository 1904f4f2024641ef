package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * UnknownStatusChallengeMatcher
 *
 * Matches a challenge with the given id; a null id never matches.
 */
class UnknownStatusChallengeMatcher(
    private val challengeId: Long?
) : (OpenChallenge) -> Boolean {

    /**
     * Matches by id only and ignores the url; a null id matches nothing.
     */
    override fun invoke(challenge: OpenChallenge): Boolean = challengeId != null && challenge.id == challengeId
}

package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * ChallengeIndexMatcher
 *
 * Matches a challenge by the given id or, failing that, by the given url;
 * a null id or url never matches.
 */
class ChallengeIndexMatcher(
    private val challengeId: Long?,
    private val challengeUrl: String?
) : (OpenChallenge) -> Boolean {

    /**
     * The id is tried first; the null checks stop a null argument from matching a null field.
     */
    override fun invoke(challenge: OpenChallenge): Boolean =
        (challengeId != null && challenge.id == challengeId) || (challengeUrl != null && challenge.url == challengeUrl)
}

package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.features.challenges.models.Challenge
import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * ScrollToChallengeMatcher
 *
 * Matches an open challenge with the given challenge by id or by url.
 */
class ScrollToChallengeMatcher(
    private val challenge: Challenge
) : (OpenChallenge) -> Boolean {

    /**
     * There is no null check: equal ids or equal urls match, whatever their values.
     */
    override fun invoke(openChallenge: OpenChallenge): Boolean = openChallenge.id == challenge.id || openChallenge.url == challenge.url
}

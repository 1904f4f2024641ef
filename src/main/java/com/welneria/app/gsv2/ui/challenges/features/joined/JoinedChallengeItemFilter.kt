/*
 * Predicate usable as a function value that keeps only adapter items of the joined-challenge type.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

object JoinedChallengeItemFilter : (JoinedChallengesAdapter.Item) -> Boolean {
    override fun invoke(item: JoinedChallengesAdapter.Item): Boolean =
        item.type == JoinedChallengesAdapter.Item.Type.JOINED_CHALLENGE
}

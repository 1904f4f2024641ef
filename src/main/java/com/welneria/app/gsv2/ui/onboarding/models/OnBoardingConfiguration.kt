/*
 * Holds the practice-vote limits and welcome-gift amounts, each defaulting to a companion
 * constant, so OnBoardingConfiguration() gives 3 practice votes, 200 points after voting, 3 keys,
 * 2 swaps, 2 fills and 200 gift points.
 */
package com.welneria.app.gsv2.ui.onboarding.models

data class OnBoardingConfiguration(
    val maxPracticeVote: Int = DEFAULT_MAX_PRACTICE_VOTE,
    val pointsAfterPracticeVote: Int = DEFAULT_POINTS_AFTER_PRACTICE_VOTE,
    val welcomeGiftKeys: Int = DEFAULT_WELCOME_GIFT_KEYS,
    val welcomeGiftSwaps: Int = DEFAULT_WELCOME_GIFT_SWAPS,
    val welcomeGiftFills: Int = DEFAULT_WELCOME_GIFT_FILLS,
    val welcomeGiftPoints: Int = DEFAULT_WELCOME_GIFT_POINTS
) {
    companion object {
        const val DEFAULT_MAX_PRACTICE_VOTE = 3
        const val DEFAULT_POINTS_AFTER_PRACTICE_VOTE = 200
        const val DEFAULT_WELCOME_GIFT_KEYS = 3
        const val DEFAULT_WELCOME_GIFT_SWAPS = 2
        const val DEFAULT_WELCOME_GIFT_FILLS = 2
        const val DEFAULT_WELCOME_GIFT_POINTS = 200
    }
}

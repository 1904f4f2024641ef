package com.welneria.app.gsv2.ui.onboarding.models

/**
 * Declaration order sets each ordinal, from MINI_TOUR (0) to ON_BOARDING_FINISHED (10).
 */
enum class OnBoardingSection {
    MINI_TOUR,
    MINI_TOUR_2,
    UPLOAD_PHOTO,
    FIRST_JOIN,
    FIRST_JOIN_2,
    PRACTICE_VOTING,
    RECEIVE_VOTES,
    RANKINGS,
    RECEIVE_VOTES_2,
    VOTE_FOR_EXPOSURE,
    ON_BOARDING_FINISHED
}

/*
 * Lists every onboarding step in one fixed sequence, and next() walks that sequence one step at a
 * time, so the order of declaration is the order of the walk.
 */
package com.welneria.app.gsv2.ui.onboarding.models

enum class OnBoardingStep {
    PHOTO_CHALLENGE,
    SCROLL_TO_BOTTOM,
    CHALLENGE_FORMAT,
    EXPLORE_CHALLENGE,
    INSIDE_CHALLENGE,
    ORDER_PHOTOS,
    TRY_FIRST_CHALLENGE,
    UPLOAD_PHOTO,
    REQUEST_PERMISSION,
    SELECT_PHOTO,
    JOIN_CHALLENGE,
    JOINED_PHOTOS,
    VOTING,
    PRACTICE_VOTING,
    VOTE_FOR_PHOTOS,
    SUBMIT,
    CLAIM_AFTER_VOTING,
    SHOW_AVATARS_ANIMATION,
    PHOTO_COOL,
    RANKING,
    GET_BONUS_EXPOSURE,
    VOTE,
    YOUR_RANK,
    IMPROVE_RANK,
    EXPOSURE_BONUS,
    DO_FIVE_VOTES,
    GREAT,
    DONE_VOTING,
    SUBMIT_VOTES,
    SIGN_UP_CLAIM,
    FILL,
    SWAP,
    BOOST,
    YOUR_LEVEL,
    DISCOVER_TAB,
    SIGN_UP_CLAIM_AFTER_SKIP,
    GOALS_WIDGET,
    GOALS_INTRODUCTION,
    GOALS_JOIN_ANY_CHALLENGE,
    GOALS_FILL_EXPOSURE_GET_BONUS,
    GOALS_FILL_EXPOSURE_METER_VOTE,
    GOALS_FILL_EXPOSURE_FILL,
    GOALS_LEVEL_UP,
    GOALS_PROFILE,
    GOALS_UPLOAD_PHOTO,
    GOALS_SWAP_PHOTO;
    
    fun next(): OnBoardingStep? {
        val values = values()

        // next() takes the constant declared straight after this one by ordinal. For
        // GOALS_SWAP_PHOTO the index passes lastIndex and the result is null, so inserting or
        // reordering constants changes every walk.
        val index = this.ordinal + 1

        if (index >= 0 && index <= values.lastIndex) {
            return values[index]
        }

        return null
    }
}

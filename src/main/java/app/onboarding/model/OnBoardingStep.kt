/*
 * Lists the onboarding steps. Their declaration order matters, because next() moves through the
 * constants in exactly that order.
 */
package app.onboarding.model

enum class OnBoardingStep {
    JOIN_PAGE,
    GET_PAGE,
    EARN_PAGE,
    MOVE_UP_PAGE,
    DISCOVER_PRACTICE_CHALLENGE,
    JOIN_PRACTICE_CHALLENGE,
    CONGRATS_JOINED,
    EXPOSURE_BONUS_DESC,
    RANKING_ANIMATION,
    VIEW_NEW_RANKING,
    CHALLENGE_ENDED,
    REFRESH_CHALLENGES,
    DISCOVER_COMPLETED_CHALLENGE,
    MY_FIRST_CHALLENGE_GIFT,
    KEEP_FUN,
    EXPOSURE_EMPTY,
    DISCOVER_NEW_CHALLENGES,
    GET_BONUS_EXPOSURE_WHILE_VOTING,
    OTHER_PHOTOGRAPHERS_VOTED,
    EXPOSURE_BONUS_NEW,
    GREAT_NEW,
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
    LOGIN_AWARD,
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

    /**
     * Returns the constant declared right after this one, so inserting or moving a constant
     * changes the flow. For example, JOIN_PAGE has ordinal 0 and yields GET_PAGE at ordinal 1. The
     * last constant, GOALS_SWAP_PHOTO, yields null.
     */
    fun next(): OnBoardingStep? {
        val index = ordinal + 1
        // values() builds a fresh array on each call, so calling next() often allocates each time.
        val values = values()
        // ordinal + 1 is at least 1, so the lower bound always holds and only the upper bound can
        // return null.
        return if (index in 0..values.lastIndex) {
            values[index]
        } else null
    }
}

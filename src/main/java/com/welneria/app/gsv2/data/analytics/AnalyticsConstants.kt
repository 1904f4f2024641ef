/*
 * Holds the fixed strings that analytics logging uses: event names (EVENT_), parameter keys
 * (PARAM_ and the two *_PARAM keys), and the values those keys carry (VALUE_ and UI_ACTION_). They
 * are grouped by area, such as onboarding, leagues, achievements, purchases, store and sign up.
 * The object has no state and no methods, and every member is a const val String. Kotlin inlines
 * each value into the code that reads it, so a changed string reaches another module only after
 * that module is recompiled.
 */
package com.welneria.app.gsv2.data.analytics

/**
 * Kotlin compares strings case-sensitively. Some values here differ from others only in case, and
 * several differently named constants share the same text. The notes below point these out, so
 * that a rename keeps such pairs matched or apart.
 */
object AnalyticsConstants {
    // Event for new sign ups.
    const val EVENT_SIGN_UP = "sign_up"
    /**
     * Has the same text as VALUE__UI_NAME_ANONYMOUS_SIGN_UP further down, so the two cannot be
     * told apart from the string alone.
     */
    const val EVENT_ANONYMOUS_SIGN_UP = "anonymous_signup"

    // Event for first swap
    const val EVENT_FIRST_SWAP = "first_swap"

    // User properties key.
    const val EVENT_USER_PROFILE = "user_profile"

    // Event for log in
    const val EVENT_SIGN_IN = "sign_in"

    // Event for log out
    const val EVENT_SIGN_OUT = "sign_out"

    // Onboarding Value
    const val EVENT_ONBOARDING = "onboarding"
    /**
     * The VALUE_ON_BOARDING_STAGE_ strings that follow are the stage values, all lowercase with
     * underscores, for example intro or join_1.
     */
    const val PARAM_ONBOARDING_STAGE = "onboarding_stage"

    // onboarding stages
    const val VALUE_ON_BOARDING_STAGE_INTRO = "intro"
    const val VALUE_ON_BOARDING_STAGE_TOOLTIPS = "tooltips"
    const val VALUE_ON_BOARDING_STAGE_TOUR = "tour"
    const val VALUE_ON_BOARDING_STAGE_CONNECT = "connect"
    const val VALUE_ON_BOARDING_STAGE_UPLOAD = "upload"
    const val VALUE_ON_BOARDING_STAGE_JOIN_1 = "join_1"
    const val VALUE_ON_BOARDING_STAGE_PRACTICE_VOTING = "practice_voting"
    const val VALUE_ON_BOARDING_STAGE_VOTE_FOR_EXPOSURE = "vote_for_exposure"
    const val VALUE_ON_BOARDING_STAGE_VIEW_RANKING = "view_ranking"
    const val VALUE_ON_BOARDING_STAGE_RECEIVE_VOTES = "receive_votes"

    // Event completed challenges
    const val EVENT_COMPLETED_CHALLENGES: String = "completed_challenges"

    // Leagues
    const val EVENT_INDIVIDUAL_LEAGUE = "INDIVIDUAL_LEAGUE"
    /**
     * Unlike most keys here, this key starts with a capital letter, and the event name above is
     * all uppercase. "Leagues_state" and "leagues_state" would be different keys.
     */
    const val PARAM_LEAGUES_STATE = "Leagues_state"
    const val VALUE_STATE_ACTIVE_IN_LEAGUE = "ACTIVE_IN_LEAGUE"
    const val VALUE_STATE_INACTIVE_IN_LEAGUE = "INACTIVE_IN_LEAGUE"
    const val VALUE_STATE_INACTIVE_NOT_IN_LEAGUE = "INACTIVE_NOT_IN_LEAGUE"
    const val VALUE_STATE_PENDING = "PENDING"
    const val VALUE_STATE_RESULT_PROMOTED = "Results"

    // Achievements event - Achievement_levels
    const val EVENT_ACHIEVEMENTS_LEVELS = "achievement_levels"
    /**
     * Both achievement keys start with a capital letter while their event name is lowercase.
     * "Achievement_name" and "achievement_name" are distinct strings, so keep this casing.
     */
    const val PARAM_ACHIEVEMENT = "Achievement_name"
    const val PARAM_CATEGORY = "Achievement_category"

    const val EVENT_APP_START = "app_start"
    const val PARAM_AF_ID = "af_id"
    const val PARAM_DEV_KEY = "dev_key"
    /**
     * Unlike the other event names, this value ends with an underscore. Anything appended to it
     * stays separated, for example appending 3 gives join_challenge_3.
     */
    const val EVENT_CHALLENGES_COUNT = "join_challenge_"

    // Purchase events
    const val EVENT_FIRST_PURCHASE = "first_purchase"
    /**
     * The price key is just "value", so search for PARAM_PRICE_VALUE rather than the word price to
     * find where a price is attached.
     */
    const val PARAM_PRICE_VALUE = "value"
    const val PARAM_TRANSACTION_ID = "transaction_id"
    const val PARAM_CURRENCY = "currency"

    // UI event params
    const val PARAM_UI_ACTION = "ui_action"
    const val PARAM_UI_NAME = "ui_name"
    const val PARAM_UI_TYPE = "ui_type"
    /**
     * This is named as a parameter key, while VALUE_SOURCE_PAGE_STORE further down has the same
     * text "store" and is named as a value for PARAM_SOURCE_PAGE. Swapping the two names would not
     * change the text, only the intent.
     */
    const val PARAM_NAME_STORE = "store"
    const val UI_ACTION_GOT_IT = "got_it_button_click"

    const val VALUE_UI_NAME_SUBMIT_VOTE = "submit_vote"
    const val VALUE_UI_NAME_PRACTICE_VOTE = "practice_vote"
    const val VALUE_UI_NAME_PHOTO_CHALLENGE = "photo_challenge"

    // General Value
    const val UI_ACTION_IMPRESSION = "Impression"

    /**
     * This is the lowercase twin of UI_ACTION_IMPRESSION ("Impression") just above, so the two are
     * different strings. VALUE_UI_TYPE_IMPRESSION further down has this same lowercase text.
     */
    const val VALUE_UI_ACTION_IMPRESSION = "impression"
    /**
     * Has the same text as VALUE_UI_NAME_VOTING_DISPLAYED below, so a UI action and a UI name
     * built from these two constants carry identical strings.
     */
    const val VALUE_UI_ACTION_VOTING_DISPLAYED = "voting_screen_displayed"
    const val VALUE_UI_NAME_IMPROVE_RANK = "improve_your_rank"
    const val VALUE_UI_NAME_GET_BONUS_EXPOSURE = "get_bonus_exposure"
    const val VALUE_UI_NAME_GET_VOTES = "get_votes"
    const val VALUE_UI_NAME_FILL_EXPOSURE = "fill_exposure"
    const val VALUE_UI_NAME_READY_TO_TRY = "ready_to_try"
    const val VALUE_UI_NAME_GREAT_JOB = "great_job"
    const val VALUE_UI_NAME_PRACTICE_UNVOTE = "practice_unvote"


    const val VALUE_UI_NAME_CAMERA_ROLL = "camera_roll"
    const val VALUE_UI_NAME_PHOTOS = "photos"
    const val VALUE_UI_NAME_ORDER_PHOTOS = "order_of_photos"
    const val VALUE_UI_NAME_HIGHLIGHT_EXPOSURE_BONUS = "highlight_exposure_bonus"
    const val VALUE_UI_NAME_FILTER_TYPE = "filter_type"

    /**
     * Has the same text as EVENT_SIGN_UP at the top, so "sign_up" appears both as an event name
     * and as a UI name value.
     */
    const val VALUE_UI_NAME_SIGN_UP = "sign_up"
    const val VALUE_UI_NAME_EMAIL_SIGN_UP = "email_sign_up"
    const val VALUE_UI_NAME_ACCESS_PERMISSION = "access_photos_permission"
    const val VALUE_UI_NAME_ACCESS_PERMISSION_OOPS = "access_photos_permission_oops"

    const val VALUE_UI_NAME_VOTING_DISPLAYED = "voting_screen_displayed"
    /**
     * Has the same text as VALUE_UI_ACTION_VOTE further down. This one is named as a UI name and
     * the other as a UI action.
     */
    const val VALUE_UI_NAME_VOTE = "vote"
    const val VALUE_UI_NAME_JOIN_THE_FUN = "join_the_fun"
    const val VALUE_UI_NAME_CONGRATS = "congrats_your_in"
    const val VALUE_UI_NAME_JOIN_CHALLENGE = "join_challenge"
    const val VALUE_UI_NAME_FIND_CHALLENGE = "find_a_challenge"
    const val VALUE_UI_NAME_EXPLORE_CHALLENGE = "explore_a_challenge"
    const val VALUE_UI_NAME_CHALLENGE_FORMAT = "challenge_format"
    const val VALUE_UI_NAME_VOTING = "voting_completed"
    const val VALUE_UI_NAME_INSIDE_CHALLENGE = "inside_a_challenge"
    const val VALUE_UI_NAME_SEARCHING_CHALLENGE = "searching_for_challenge"

    const val VALUE_UI_NAME_MINIMIZED_VIEW = "minimized_view"
    const val VALUE_UI_NAME_EXPANDED_VIEW = "expanded_view"
    const val VALUE_UI_NAME_BOOST_PHOTO = "boost_a_photo"
    const val VALUE_UI_NAME_SWAP_PHOTO = "swap_a_photo"

    const val VALUE_UI_NAME_RANKING = "ranking"
    const val VALUE_UI_NAME_YOUR_LEVEL = "your_level"
    const val VALUE_UI_NAME_YOUR_RANK = "your_rank"

    /**
     * PARAM_USER_ID, PARAM_MEMBER_ID, PARAM_ANONYMOUS_MEMBER_ID and PARAM_VIEWED_MEMBER_ID are
     * four separate keys with different text. An identifier sent under one of them does not appear
     * under another.
     */
    const val PARAM_USER_ID = "user_id"

    const val VALUE_UI_NAME_MOVE_UP = "move_up_levels"

    const val VALUE_UI_NAME_COOL = "cool"
    const val VALUE_UI_NAME_LOADER = "loader"
    const val VALUE_UI_NAME_WELCOME_GIFT = "welcome_gift"

    const val VALUE_UI_NAME_PRIMARY_SIGN_IN = "primary_sign_in"
    const val VALUE_UI_NAME_GOALS_INTRO = "goals_intro"
    const val VALUE_UI_NAME_HIGHLIGHT_EXPOSURE_BONUS_GREAT = "highlight_exposure_bonus_great"

    // general
    const val VALUE_UI_TYPE_CLICK = "Click"
    /**
     * VALUE_UI_TYPE_CLICK just above begins with a capital letter ("Click"). The other UI type
     * values, such as "button" and "screen", are all lowercase.
     */
    const val VALUE_UI_NAME_ACHIEVEMENTS = "achievements"
    const val VALUE_UI_NAME_EARN_ACHIEVEMENTS = "earn_achievements"

    // sign up
    const val VALUE__UI_NAME_ANONYMOUS_SIGN_UP = "anonymous_signup"
    /**
     * Has the same text as EVENT_SIGN_IN, here named as a UI action value.
     */
    const val VALUE_UI_ACTION_SIGN_IN = "sign_in"
    const val VALUE_UI_ACTION_EXISTING_USER_LOGIN = "existing_user_login"
    const val VALUE_UI_ACTION_AGREE_CONTINUE = "button_agree_continue"
    const val VALUE_UI_ACTION_ALLOW_ACCESS = "button_allow_access"
    const val VALUE_UI_TYPE_IMPRESSION = "impression"
    const val PARAM_ANONYMOUS_MEMBER_ID = "anonymous_member_id"
    const val VALUE_UI_TYPE_BUTTON = "button"
    const val VALUE_UI_TYPE_SCREEN = "screen"
    const val VALUE_UI_TYPE_SCREEN_POPUP = "screen_pop"
    const val VALUE_UI_TYPE_PROFILE_IMPRESSION = "profile_impression"

    // player details
    const val VALUE_UI_NAME_FOLLOWERS = "followers"
    const val VALUE_UI_NAME_FOLLOWING = "following"
    const val VALUE_UI_NAME_LIKES = "likes"
    const val PARAM_SOURCE_PAGE = "source_page"
    const val VALUE_SOURCE_PAGE_CHALLENGES = "challenges"
    const val VALUE_SOURCE_PAGE_LEAGUES = "leagues"
    const val VALUE_SOURCE_PAGE_TEAMS = "teams"
    const val VALUE_SOURCE_PAGE_STORE = "store"
    const val VALUE_SOURCE_PAGE_PROFILE = "profile"

    // new store
    const val VALUE_UI_ACTION_NEW_PAYMENT_SUCCESS = "payment_success_new_popup"
    /**
     * Each value in this block adds "new" to a matching store value further down. For example,
     * store_top_nav_fills becomes new_store_top_nav_fills, and fills_select_package becomes
     * fills_new_store_select_package, so the two sets never share a string.
     */
    const val VALUE_UI_ACTION_NEW_STORE_TOP_FILLS = "new_store_top_nav_fills"
    const val VALUE_UI_ACTION_NEW_STORE_TOP_SWAPS = "new_store_top_nav_swaps"
    const val VALUE_UI_ACTION_NEW_STORE_TOP_KEYS = "new_store_top_nav_keys"
    const val VALUE_UI_ACTION_NEW_FILL_SELECT_PACKAGE = "fills_new_store_select_package"
    const val VALUE_UI_ACTION_NEW_SWAP_SELECT_PACKAGE = "swaps_new_store_select_package"
    const val VALUE_UI_ACTION_NEW_KEY_SELECT_PACKAGE = "keys_new_store_select_package"


    /**
     * The three balance keys follow the same fills, swaps and keys split as the store action
     * values around them.
     */
    const val PARAM_SERVICE = "service"
    const val PARAM_MEMBER_ID = "member_id"
    const val PARAM_PACKAGE_ID = "package_id"
    const val PARAM_BALANCE_FILLS = "balance_fills"
    const val PARAM_BALANCE_SWAPS = "balance_swaps"
    const val PARAM_BALANCE_KEYS = "balance_keys"
    const val PARAM_VOTE_COUNT = "vote_count"
    const val PARAM_CHALLENGE_ID = "challenge_id"
    const val VALUE_UI_ACTION_VOTE = "vote"
    const val VALUE_UI_ACTION_UNVOTE = "unvote"
    /**
     * The store_open_ values come as one per product (fills, swaps, keys) plus one for the bottom
     * navigation entry.
     */
    const val VALUE_UI_ACTION_STORE_OPEN_BOTTOM_BAR = "store_open_bottom_nav"
    const val VALUE_UI_ACTION_STORE_OPEN_FILLS = "store_open_fills"
    const val VALUE_UI_ACTION_STORE_OPEN_SWAPS = "store_open_swaps"
    const val VALUE_UI_ACTION_STORE_OPEN_KEYS = "store_open_keys"

    const val VALUE_UI_TYPE_FILTER = "filter"
    const val PARAM_CHALLENGE_TAG = "challenge_tag"
    const val PARAM_VIEWED_MEMBER_ID = "viewed_member_id"
    const val VALUE_UI_TYPE_BOTTOM_SHEET = "bottom_sheet"
    const val VALUE_UI_TYPE_TUTORIAL_BOTTOM_SHEET = "tutorial_bottom_sheet"
    const val VALUE_UI_TYPE_TUTORIAL_POPUP = "tutorial_pop"
    const val VALUE_UI_TYPE_BOTTOM_MENU = "bottom_menu"
    const val VALUE_UI_TYPE_LEADERBOARD_SUBMENU = "leaderboard_submenu"
    const val VALUE_UI_ACTION_SHARE_BUTTON = "share_button"
    const val VALUE_UI_ACTION_VIEW_ACHIEVEMENTS_BUTTON = "view_achievements_button"
    const val VALUE_UI_ACTION_EVENTS_TAB_CLICK = "events_tab_click"
    const val VALUE_UI_ACTION_LEAGUES_TAB_CLICK = "leagues_tab_click"
    const val VALUE_UI_ACTION_COMPLETED_CLICK = "completed_click"
    const val VALUE_UI_ACTION_LEADERBOARD_CLICK = "leader_board_click"
    const val VALUE_UI_ACTION_RANKING_BUTTON = "ranking_button"
    const val VALUE_UI_ACTION_SWIPE_BACK = "swipe_back"
    const val VALUE_UI_ACTION_SWIPE_ADVANCE = "swipe_advance"

    const val ANALYTICS_CHAT_EMPTY_ID = "emptychatid"
    const val VALUE_UI_ACTION_HELP_CLICK = "help_click"
    const val VALUE_UI_ACTION_SIGN_OUT_CLICK = "sign_out_click"
    const val VALUE_UI_ACTION_GOALS_ICON = "goals_icon"
    const val VALUE_UI_ACTION_ACHIEVEMENT_EXPAND = "achievement_expand_click"
    const val VALUE_UI_ACTION_ACHIEVEMENT_HELP_CLICK = "achievement_help_click"
    const val VALUE_UI_ACTION_CHALLENGE_NAME_BUTTON = "challenge_name_button"
    const val VALUE_UI_ACTION_SEE_MORE_BUTTON = "see_more_button"
    const val VALUE_UI_ACTION_SEE_LESS_BUTTON = "see_less_button"
    const val VALUE_UI_ACTION_LOAD_START = "load_start"
    const val VALUE_UI_ACTION_LOAD_END = "load_end"
    const val VALUE_UI_ACTION_SEARCH_START = "search_start"
    const val VALUE_UI_ACTION_SEARCH_END = "search_end"
    /**
     * These store values are the ones without "new". Each fills, swaps and keys triple shares a
     * suffix, so adding a product to one block and not the other breaks the parallel naming.
     */
    const val VALUE_UI_ACTION_FILL_SELECT_PACKAGE = "fills_select_package"
    const val VALUE_UI_ACTION_SWAP_SELECT_PACKAGE = "swaps_select_package"
    const val VALUE_UI_ACTION_KEY_SELECT_PACKAGE = "keys_select_package"
    const val VALUE_UI_ACTION_STORE_TOP_FILLS = "store_top_nav_fills"
    const val VALUE_UI_ACTION_STORE_TOP_SWAPS = "store_top_nav_swaps"
    const val VALUE_UI_ACTION_STORE_TOP_KEYS = "store_top_nav_keys"

    const val VALUE_UI_ACTION_TAP = "tap"
    const val VALUE_UI_ACTION_CATEGORY_EXPAND = "category_expand_click"

    // screen param
    const val SCREEN_PARAM = "screenparam"
    /**
     * Like SCREEN_PARAM above, this key has no PARAM_ prefix, and its text has no underscore,
     * unlike the snake_case keys elsewhere.
     */
    const val TEAM_PARAM = "teamparam"

    const val PARAM_LEAGUE_ID = "league_id"
    const val VALUE_UI_ACTION_DONE_SUBMITTED = "done_voting_submitted"
    const val VALUE_UI_ACTION_LETS_PLAY = "lets_play"

    const val VALUE_UI_ACTION_PAYMENT_SUCCESS = "payment_success"
    const val VALUE_UI_ACTION_PAYMENT_FAILED = "payment_failed"

    const val VALUE_UI_ACTION_EMAIL = "email"
    const val VALUE_UI_ACTION_FACEBOOK = "facebook"
    const val VALUE_UI_ACTION_OK = "ok"
    const val VALUE_UI_ACTION_UPLOAD_PHOTO = "button_upload_photo"
    const val VALUE_UI_ACTION_ERROR_CHECKMARK = "error_no_checkmark"
    /**
     * VALUE_UI_ACTION_OK above is plain "ok" while this one is "button_ok", so the two OK actions
     * are distinct strings. Most action values from here to the end share the button_ prefix.
     */
    const val VALUE_UI_ACTION_BUTTON_OK = "button_ok"
    const val VALUE_UI_ACTION_LETS_GO = "button_lets_got"
    const val VALUE_UI_ACTION_BUTTON_EXPLORE = "button_explore"

    const val VALUE_UI_ACTION_TAKE_TOUR = "button_take_tour"
    const val VALUE_UI_ACTION_SKIP_TOUR = "button_skip_tour"
    const val VALUE_UI_ACTION_BUTTON_NEXT = "button_next"
    const val VALUE_UI_ACTION_BUTTON_VOTE = "button_vote"
    const val VALUE_UI_ACTION_BUTTON_CLAIM = "button_claim"
    const val VALUE_UI_ACTION_BUTTON_SEE_HOW = "button_see_how"
    const val VALUE_UI_ACTION_JOIN_CHALLENGE = "button_join_challenge"
    const val VALUE_UI_ACTION_BUTTON_DONE = "button_done"
}

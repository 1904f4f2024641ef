/*
 * Shared deep-link vocabularies, request codes, intent keys, event names and external page
 * addresses used across the app. Most members are compile-time constants. The lists and
 * `CONTACT_US_URL` are computed when the class initializes, and `SUBMITTED_CHALLENGE_ID` is
 * mutable shared state.
 */
package com.welneria.app.util;

import com.welneria.app.AppManager;

import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * Lists from `Arrays.asList` are fixed-size, so `add` or `remove` on any of these lists
     * throws. Reading one triggers class initialization, unlike the inlined String and int
     * constants.
     */
    public static final List<String> DEEP_LINKING_USER_PATH_SEGMENT = Arrays.asList("photos", "likes", "achievements", "following", "followers");
    public static final List<String> DEEP_LINKING_USER_NAME_BLACK_LIST = Arrays.asList("challenge", "challenges", "photo");
    public static final List<String> DEEP_LINKING_CHALLENGE_ACTIONS_LIST =
            Arrays.asList("submit", "vote", "boost", "swap", "exhibit");
    /**
     * This list shares "exhibit", "boost" and "swap" with the list above but adds "fill" and
     * "scroll" and drops "submit" and "vote".
     */
    public static final List<String> DEEP_LINKING_CHALLENGE_ACTIONS_NEW =
            Arrays.asList("exhibit", "boost", "swap", "fill", "scroll");
    /**
     * Request codes are compared in `onActivityResult`, so each must stay distinct from other
     * codes used by the same activity.
     */
    public static final int REQUEST_CODE_IMAGE_VIEWER = 444;
    public static final int REQUEST_CODE_VOTE_FROM_TUTORIAL = 178;
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String ACTION_NEW_NOTIFICATION = "new_notification";
    public static final String IMAGE_REMOVED_EXTRA = "imageRemoved";
    public static final String GLOBAL = "global";
    public static final String TWITTER_URL = "https://twitter.com/PhotoApp";
    public static final String INSTAGRAM_URL = "http://instagram.com/photoapp";
    public static final String FACEBOOK_URL = "https://www.facebook.com/PhotoApp";
    public static final String HELP_URL = "https://photoapp.freshdesk.com/support/solutions";
    /**
     * Built once when `Constants` is first initialized, so it embeds whichever user id the session
     * held at that moment. It requires `AppManager.instance.userSession` to be non-null by then.
     */
    public static final String CONTACT_US_URL = "http://photoapp.example/contact?memberId=" + AppManager.instance.userSession.getUserId();

    public static final String JOIN_CHALLENGE = "JOIN_CHALLENGE";
    public static final String VOTE = "VOTE";
    public static final String LIKE = "LIKE";
    public static final String CHALLENGE_LEVEL_UP = "CHALLENGE_LEVEL_UP";
    public static final String REWARDED_VIDEO = "REWARDED_VIDEO";

    /**
     * Mutable global that starts at 0 and is shared by every reader and writer in the process.
     */
    public static long SUBMITTED_CHALLENGE_ID = 0;
    public static final String SWAP = "swap";
    public static final String CHANGED_BRAZE_USER_ID = "changedBrazeUserId";

    /**
     * password forgot flow
     */
    public static final String LOGIN_FORGOT_PASSWORD_ONLY = "Login_forgot_password_only";
}

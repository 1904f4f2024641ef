/*
 * Persists the signed-in user's profile, counters, permissions, onboarding progress, challenge
 * list options and assorted feature flags in one private SharedPreferences file, behind a lazily
 * created singleton. storeUser copies a ProfileResponse into individual keys, the get and is
 * methods read them back with per-key defaults, and destroyUser removes or overwrites the user's
 * keys on sign-out. Every write to this file goes through one shared Editor, using commit for a
 * synchronous write or apply for an asynchronous one. Enum settings are stored by ordinal,
 * permissions as one int bit mask and string maps as a JSON object, while the adult setting is
 * also pushed to an Rx subject so observers see changes.
 */
package com.welneria.app.util;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welneria.app.AppManager;
import com.welneria.app.gsv2.ui.challenges.models.ChallengeFilterOption;
import com.welneria.app.gsv2.ui.challenges.models.ChallengeSortingOption;
import com.welneria.app.gsv2.ui.challenges.models.UserMode;
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSection;
import com.welneria.app.models.Notification;
import com.welneria.app.models.OpenChallenge;
import com.welneria.app.models.Permission;
import com.welneria.app.network.ProfileResponse;
import com.welneria.app.types.MemberStatus;
import com.welneria.app.types.PermissionType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import app.injection.PermissionActivity;

import org.json.JSONObject;

public class Prefs {

    /**
     * Name of the preferences file holding every key below; changing it would leave earlier stored
     * values unreachable.
     */
    private static final String SHARED = "prefs";
    private static final String KEYS = "keys";
    private static final String PERMISSIONS = "permissions";
    private static final String SWAPS = "swaps";
    private static final String AUTOFILLS = "autofills";
    private static final String POINTS = "points";
    private static final String LEVEL = "level";
    private static final String LEVEL_NAME = "level_name";
    private static final String TUTORIAL = "tutorial";
    private static final String VOTE_TUTORIAL = "vote_tutorial";
    private static final String SHOW_ONBOARDING = "show_onboarding";
    private static final String SESSION_ID = "session_id";
    private static final String USERNAME = "username";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String COUNTRY = "country";
    private static final String STATE = "state";
    private static final String SIGNUP_TIME = "signup_time";
    private static final String AVATAR = "avatar";
    private static final String USER_ID = "user_id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String NEWBIE_TUTORIAL = "newbie_tutorial";
    private static final String NEWBIE_VOTE_CONGRATS = "newbie_vote_congrats";
    private static final String VOTING_POWER = "voting_power";
    private static final String PROFILE_COVER = "profile_cover";
    private static final String VIBRATION = "vibration";
    private static final String STATUS_PERCENT = "status_percent";
    private static final String SWIPE_VOTING_METHOD = "swipeVoting";
    private static final String SCROLL_VOTING_METHOD = "scrollVoting";
    private static final String GCM_TOKEN = "gcm_token";
    private static final String ADULT = "adult";
    private static final String FACEBOOK_CONNECTED = "facebook_connected";
    private static final String IG_CONNECTED = "ig_connected";
    private static final String INTERCOM_ENABLED = "intercom_enabled";
    private static final String APPSFLYER_PARAMETERS = "appsflyer_params";
    private static final String USER_MODE = "user_mode";
    private static final String FOLLOWERS = "Followers";
    private static final String STARTER_PACK_ID = "starter_pack_value";
    private static final String KEY_IS_ONBOARDING_SKIPPED = "Is_OnBoarding_Skipped";
    private static final String KEY_PASSED_SKIPPED_STEPS = "Passed_general_steps";
    private static final String KEY_CURRENT_ON_BOARDING_SECTION = "Current_on_boarding_section";
    private static final String KEY_SHOW_INITIAL_ON_BOARDING = "Show_initial_on_boarding";
    private static final String KEY_OPEN_CHALLENGES_FILTER_OPTION = "Open_challenges_filter_option";
    private static final String KEY_OPEN_CHALLENGES_SORTING_OPTION = "Open_challenges_sorting_option";
    private static final String KEY_JOINED_CHALLENGES_FILTER_OPTION = "Joined_challenges_filter_option";
    private static final String KEY_JOINED_CHALLENGES_SORTING_OPTION = "Joined_challenges_sorting_option";
    private static final String KEY_PASSED_GENERAL_STEPS = "Passed_general_steps";
    private static final String KEY_PASSED_OPEN_CHALLENGES_STEPS = "Passed_open_challenges_steps";
    private static final String KEY_PASSED_JOINED_CHALLENGES_STEPS = "Passed_joined_challenges_steps";
    private static final String KEY_ON_BOARDING_PHOTO = "On_boarding_photo";
    private static final String KEY_ON_BOARDING_CHALLENGE = "On_boarding_challenge";
    private static final String ENABLE_INSTA_LOGIN = "instaLogin";
    private static final String ENABLE_INSTA_UPLOAD= "instaUpload";
    private static final String K_MEMBER_LEAGUE_ID = "memberLeagueId";
    private static final String IS_SEARCH_PHOTO_ENABLED = "search_photo";
    private static final String LEFT_ICON_LINK = "left_icon_link";
    /**
     * Despite the key text, the stored boolean means tracking is disabled:
     * storeAppsFlyerTrackingState writes its isDisabled argument here and
     * isAppsFlyerTrackingDisabled reads it back.
     */
    private static final String ENABLE_APPSFLYER_TACKING = "enableAppsFlyerTracking";
    private static final String FILL_DISCOUNT_MIN = "fill_discount_min";
    private static final String KEY_PASSED_SIGN_UP_CLAIM = "SIGN_UP_CLAIM_PASSED";

    /**
     * Filled by getInstance on first use and then kept for the life of the process.
     */
    private static Prefs prefs = null;
    private final SharedPreferences sharedPref;
    /**
     * One editor reused by every write; each put or remove is followed by commit, which blocks
     * until written and returns success, or apply, which updates memory at once and queues the
     * disk write.
     */
    private final SharedPreferences.Editor editor;
    /**
     * Carries the adult setting; as a BehaviorSubject it hands the latest value to each new
     * subscriber. Only storeAdult and resetAdult push new values, so writing the ADULT key any
     * other way would not reach observers.
     */
    private final Subject<Boolean> showAdultSubject;

    /**
     * Builds the instance on the first call from the application context held by AppManager, so
     * AppManager.appContext must be set before any use; later calls return the same object.
     */
    public static Prefs getInstance() {
        if (prefs == null)
            prefs = new Prefs(AppManager.appContext.getApplicationContext());

        return prefs;
    }

    private Prefs(Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPref = ctx.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        // Read before the subject exists so the subject starts with the stored value, false when
        // nothing is stored.
        Boolean isAdult = isAdultOn();
        // Subject seeded with the stored adult setting as its initial value
        showAdultSubject = BehaviorSubject.createDefault(isAdult);
    }

    /**
     * Only positive values are written; zero or a negative value leaves the earlier stored
     * minimum, or the default 5 from getFillDiscountMin, in place.
     */
    private void storeFillDiscountMin(int fill_discount_min) {
        if (fill_discount_min > 0) {
            editor.putInt(FILL_DISCOUNT_MIN, fill_discount_min).apply();
        }
    }

    /**
     * Adds one step name to the stored set. The set returned by getStringSet must not be changed
     * in place, so it is copied into a new HashSet before adding and the copy is written back; a
     * name already present leaves the set unchanged. When nothing is stored yet, a one-element set
     * is written.
     */
    public void addPassedGeneralStep(String stepName) {
        Set<String> set = getPassedGeneralSteps();
        if (set != null) {
            Set<String> copySet = new HashSet<>(set);
            copySet.add(stepName);
            editor.putStringSet(KEY_PASSED_GENERAL_STEPS, copySet).apply();
        } else {
            HashSet<String> newSet = new HashSet<>();
            newSet.add(stepName);
            editor.putStringSet(KEY_PASSED_GENERAL_STEPS, newSet).apply();
        }
    }

    /**
     * Same copy-then-write pattern as addPassedGeneralStep, applied to the joined-challenges step
     * set.
     */
    public void addPassedJoinedChallengesStep(String stepName) {
        Set<String> set = getPassedJoinedChallengesSteps();
        if (set != null) {
            Set<String> copySet = new HashSet<>(set);
            copySet.add(stepName);
            editor.putStringSet(KEY_PASSED_JOINED_CHALLENGES_STEPS, copySet).apply();
        } else {
            HashSet<String> newSet = new HashSet<>();
            newSet.add(stepName);
            editor.putStringSet(KEY_PASSED_JOINED_CHALLENGES_STEPS, newSet).apply();
        }
    }

    /**
     * Same copy-then-write pattern as addPassedGeneralStep, applied to the open-challenges step
     * set.
     */
    public void addPassedOpenChallengesStep(String stepName) {
        Set<String> set = getPassedOpenChallengesSteps();
        if (set != null) {
            Set<String> copySet = new HashSet<>(set);
            copySet.add(stepName);
            editor.putStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, copySet).apply();
        } else {
            HashSet<String> newSet = new HashSet<>();
            newSet.add(stepName);
            editor.putStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, newSet).apply();
        }
    }

    /**
     * Same copy-then-write pattern as addPassedGeneralStep, applied to the set read by
     * getPassedSkippedSteps.
     */
    public void addPassedSkippedStep(String stepName) {

        Set<String> set = getPassedSkippedSteps();
        if (set != null) {
            Set<String> copySet = new HashSet<>(set);
            copySet.add(stepName);
            editor.putStringSet(KEY_PASSED_SKIPPED_STEPS, copySet).apply();
        } else {
            HashSet<String> newSet = new HashSet<>();
            newSet.add(stepName);
            editor.putStringSet(KEY_PASSED_SKIPPED_STEPS, newSet).apply();
        }

    }

    /**
     * Clears the signed-in user: most profile, counter and onboarding keys are removed so their
     * getters fall back to defaults, and a few are overwritten instead. The GCM token, vibration,
     * voting style, tutorial flags and challenge list options are not touched, so they carry over
     * into the next session.
     */
    public void destroyUser() {
        // Writes to a separate preferences store in another package, not to this class's file.
        com.welneria.app.gsv2.data.storages.local.Prefs.INSTANCE.putBoolean("userCanReqForGoals", false);

        // Stored as false rather than removed; isPassedSignUpClaim reads false either way.
        storePassedSignUpClaim(false);
        resetAppsFlyerTrackingState();

        resetUserId();
        resetEmail();
        // resetSessionId also removes USER_ID, which resetUserId has already removed; removing an
        // absent key has no effect.
        resetSessionId();
        resetLeveltName();
        resetVotingPower();
        resetAvatar();
        resetAutofills();
        resetSwaps();
        resetKeys();
        resetPermissions();
        resetName();
        resetLevel();
        resetStatusPercent();
        resetPoints();
        resetProfileCover();
        resetFirstName();
        resetLastName();
        resetCountry();
        resetState();
        resetUsername();

        // After removal, isNewbieTutorialPassed and isNewbieVoteCongratsPassed read their default
        // true, while showOnboarding reads false.
        resetNewbieTutorialPassed();
        resetShowOnboarding();
        resetNewbieVoteCongratsPassed();

        // Also emits false on the adult subject so observers update at once.
        resetAdult();
        resetIGConnected();
        resetSignupTime();
        // Overwrites with an empty string, the same value the getter returns when the key is
        // unset.
        storeStarterPackOffer("");

        resetOnBoardingSection();
        resetOnBoardingChallenge();
        resetOnBoardingPhoto();

        resetMemberLeagueId();

        // Stored as false rather than removed; isFacebookConnected returns false either way.
        // getInstance returns this same object once it exists.
        getInstance().storeFacebookConnected(false);

        // Clears the analytics user id that storeUserId set.
        PermissionActivity.mFirebaseAnalytics.setUserId("");
    }

    /**
     * Returns a sorted TreeMap, empty when nothing is stored or the stored text fails to parse.
     */
    public Map<String, String> getAppasflyerParameters() {
        return getStringToStringMap(APPSFLYER_PARAMETERS);
    }

    public int getAutofills() {
        return sharedPref.getInt(AUTOFILLS, 0);
    }

    public String getAvatar() {
        return sharedPref.getString(AVATAR, null);
    }

    /**
     * Generic flag read with default true, paired with setBoolValue and setBoolValueAsync; the
     * caller supplies the key.
     */
    public boolean getBoolValue(String key) {
        return sharedPref.getBoolean(key, true);
    }

    /**
     * The context argument is not used; returns the left icon link saved by
     * storeSuggestedNotification, or an empty string.
     */
    public String getChallengeSuggestedNotification(Context context) {
        return sharedPref.getString(LEFT_ICON_LINK, "");
    }

    public String getCountry() {
        return sharedPref.getString(COUNTRY, null);
    }


    public String getEmail() {
        return sharedPref.getString(EMAIL, null);
    }

    public Boolean getEnableInstaLogin(){
        return sharedPref.getBoolean(ENABLE_INSTA_LOGIN, false);
    }

    public Boolean getEnableInstaUpload(){
        return sharedPref.getBoolean(ENABLE_INSTA_UPLOAD, false);
    }

    public int getFillDiscountMin() {
        // Default 5 applies until storeUser receives a positive fill_discount_min.
        return sharedPref.getInt(FILL_DISCOUNT_MIN, 5);
    }

    public String getFirstName() {
        return sharedPref.getString(FIRST_NAME, null);
    }

    public int getFollowers() {
        return sharedPref.getInt(FOLLOWERS, 0);
    }

    public String getGcmToken() {
        return sharedPref.getString(GCM_TOKEN, null);
    }

    /**
     * The key is a literal here and in storeImagesMountReq; both must stay identical. Default is
     * 50.
     */
    public int getImagesMountReq() {
        return sharedPref.getInt("MOUNT_REQ", 50);
    }

    /**
     * The option is stored by ordinal; -1 means unset and yields the caller's fallback. Example: a
     * stored 2 maps to values()[2], so the mapping holds only while the enum keeps its order, and
     * an index past the current values array throws ArrayIndexOutOfBoundsException.
     */
    public ChallengeFilterOption getJoinedChallengesFilterOption(ChallengeFilterOption fallback) {
        int index = sharedPref.getInt(KEY_JOINED_CHALLENGES_FILTER_OPTION, -1);
        if (index != -1) {
            return ChallengeFilterOption.values()[index];
        } else {
            return fallback;
        }
    }

    /**
     * Same ordinal lookup and fallback as getJoinedChallengesFilterOption.
     */
    public ChallengeSortingOption getJoinedChallengesSortingOption(ChallengeSortingOption fallback) {
        int index = sharedPref.getInt(KEY_JOINED_CHALLENGES_SORTING_OPTION, -1);
        if (index != -1) {
            return ChallengeSortingOption.values()[index];
        } else {
            return fallback;
        }
    }

    public int getKeys() {
        return sharedPref.getInt(KEYS, 0);
    }

    public String getLastName() {
        return sharedPref.getString(LAST_NAME, null);
    }

    /**
     * The level is kept as the constant's name and turned back with valueOf, so a stored string
     * that is not a MemberStatus name throws IllegalArgumentException; unset yields NOT_RANKED.
     * storeLevel accepts any string, so callers must pass a name().
     */
    public MemberStatus getLevel() {
        return MemberStatus.valueOf(sharedPref.getString(LEVEL, MemberStatus.NOT_RANKED.name()));
    }

    public String getLevelName() {
        return sharedPref.getString(LEVEL_NAME, null);
    }

    public int getMemberLeagueId() {
        return sharedPref.getInt(K_MEMBER_LEAGUE_ID, 0);
    }

    public String getName() {
        return sharedPref.getString(NAME, null);
    }

    /**
     * An empty string means no challenge is stored and gives null; otherwise the JSON written by
     * setOnBoardingChallenge is parsed with the given Gson.
     */
    public OpenChallenge getOnBoardingChallenge(Gson gson) {
        String value = sharedPref.getString(KEY_ON_BOARDING_CHALLENGE, "");
        if (value.isEmpty()) {
            return null;
        } else {
            return gson.fromJson(value, OpenChallenge.class);
        }
    }

    public String getOnBoardingPhoto() {
        return sharedPref.getString(KEY_ON_BOARDING_PHOTO, "");
    }

    /**
     * Same ordinal lookup and fallback as the challenge option getters.
     */
    public OnBoardingSection getOnBoardingSection(OnBoardingSection fallback) {
        int index = sharedPref.getInt(KEY_CURRENT_ON_BOARDING_SECTION, -1);
        if (index != -1) {
            return OnBoardingSection.values()[index];
        } else {
            return fallback;
        }
    }

    /**
     * Same ordinal lookup and fallback as getJoinedChallengesFilterOption.
     */
    public ChallengeFilterOption getOpenChallengesFilterOption(ChallengeFilterOption fallback) {
        int index = sharedPref.getInt(KEY_OPEN_CHALLENGES_FILTER_OPTION, -1);
        if (index != -1) {
            return ChallengeFilterOption.values()[index];
        } else {
            return fallback;
        }
    }

    public ChallengeSortingOption getOpenChallengesSortingOption(ChallengeSortingOption fallback) {
        int index = sharedPref.getInt(KEY_OPEN_CHALLENGES_SORTING_OPTION, -1);
        if (index != -1) {
            return ChallengeSortingOption.values()[index];
        } else {
            return fallback;
        }
    }

    /**
     * Returns null, not an empty set, when nothing is stored; callers must not modify the returned
     * set, which is why the add methods copy it first.
     */
    public Set<String> getPassedGeneralSteps() {
        return sharedPref.getStringSet(KEY_PASSED_GENERAL_STEPS, null);
    }

    public Set<String> getPassedJoinedChallengesSteps() {
        return sharedPref.getStringSet(KEY_PASSED_JOINED_CHALLENGES_STEPS, null);
    }

    public Set<String> getPassedOpenChallengesSteps() {
        return sharedPref.getStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, null);
    }

    public Set<String> getPassedSkippedSteps() {
        return sharedPref.getStringSet(KEY_PASSED_SKIPPED_STEPS, null);
    }

    public int getPoints() {
        return sharedPref.getInt(POINTS, 0);
    }

    public String getProfileCover() {
        return sharedPref.getString(PROFILE_COVER, null);
    }

    public String getSessionId() {
        return sharedPref.getString(SESSION_ID, null);
    }

    public Subject<Boolean> getShowAdultSubject() {
        return showAdultSubject;
    }

    /**
     * Zero when no signup time has been stored.
     */
    public long getSignupTime() {
        return sharedPref.getLong(SIGNUP_TIME, 0);
    }

    public String getStarterPackOffer(Context context) {
        return sharedPref.getString(STARTER_PACK_ID, "");
    }

    public String getState() {
        return sharedPref.getString(STATE, null);
    }

    public float getStatusPercentPoints() {
        return sharedPref.getFloat(STATUS_PERCENT, 0);
    }

    /**
     * Parses a stored JSON object string into a TreeMap, so keys come back sorted rather than in
     * stored order. A missing or empty value returns an empty map. A parse or read error is
     * printed and swallowed, returning whatever entries were added before it. Example: stored
     * {"b":"2","a":"1"} returns {a=1, b=2}.
     */
    public Map<String, String> getStringToStringMap(String key) {
        String value = sharedPref.getString(key, null);
        Map<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object = new JSONObject(value);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String objectKey = iterator.next();
                    map.put(objectKey, object.getString(objectKey));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public int getSwaps() {
        return sharedPref.getInt(SWAPS, 0);
    }

    /**
     * Defaults to an empty string, as does getUsername, whereas most other string getters here
     * return null.
     */
    public String getUserId() {
        return sharedPref.getString(USER_ID, "");
    }

    /**
     * Unset (-1) means NONE; any other value indexes UserMode.values() by ordinal, as in the
     * challenge option getters.
     */
    public UserMode getUserMode() {
        int index = sharedPref.getInt(USER_MODE, -1);
        if (index != -1) {
            return UserMode.values()[index];
        } else {
            return UserMode.NONE;
        }
    }

    public String getUsername() {
        return sharedPref.getString(USERNAME, "");
    }

    public int getVotingPower() {
        return sharedPref.getInt(VOTING_POWER, 0);
    }

    /**
     * Reads the TINDER_STYLE flag written by storeVotingStyle; default false.
     */
    public boolean getVotingStyle() {
        return sharedPref.getBoolean("TINDER_STYLE", false);
    }

    /**
     * Permissions share one int bit mask, with bit n set for the PermissionType whose ordinal is
     * n. Example: ordinal 3 tests mask & 8. Java takes int shift distances modulo 32, so ordinals
     * must stay below 32 to map to distinct bits.
     */
    public boolean hasPermission(PermissionType permission) {
        int prem = sharedPref.getInt(PERMISSIONS, 0);
        return (prem & (1 << permission.ordinal())) != 0;
    }

    /**
     * Also read once by the constructor to seed the adult subject.
     */
    public boolean isAdultOn() {
        return sharedPref.getBoolean(ADULT, false);
    }

    public boolean isAppsFlyerTrackingDisabled() {
        return sharedPref.getBoolean(ENABLE_APPSFLYER_TACKING, false);
    }

    public boolean isFacebookConnected() {
        return sharedPref.getBoolean(FACEBOOK_CONNECTED, false);
    }

    public boolean isIGConnected() {
        return sharedPref.getBoolean(IG_CONNECTED, false);
    }

    /**
     * Defaults to true, so a removed flag reads as passed; only an explicit
     * storeNewbieTutorialPassed(false) makes it false.
     */
    public boolean isNewbieTutorialPassed() {
        return sharedPref.getBoolean(NEWBIE_TUTORIAL, true);
    }

    public boolean isNewbieVoteCongratsPassed() {
        return sharedPref.getBoolean(NEWBIE_VOTE_CONGRATS, true);
    }

    public boolean isOnBoardingSkipped() {
        return sharedPref.getBoolean(KEY_IS_ONBOARDING_SKIPPED, false);
    }

    public boolean isPassedSignUpClaim() {
        return sharedPref.getBoolean(KEY_PASSED_SIGN_UP_CLAIM, false);
    }

    public boolean isScrollMethodEnable() {
        return sharedPref.getBoolean(SCROLL_VOTING_METHOD, false);
    }

    public boolean isSearchPhotoEnabled() {
        return sharedPref.getBoolean(IS_SEARCH_PHOTO_ENABLED, false);
    }

    public boolean isSwipeMethodEnable() {
        return sharedPref.getBoolean(SWIPE_VOTING_METHOD, false);
    }

    public boolean isTutorialPassed() {
        return sharedPref.getBoolean(TUTORIAL, false);
    }

    /**
     * Vibration counts as on until explicitly stored off.
     */
    public boolean isVibrationOn() {
        return sharedPref.getBoolean(VIBRATION, true);
    }

    public boolean isVoteTutorialPassed() {
        return sharedPref.getBoolean(VOTE_TUTORIAL, false);
    }

    /**
     * Removes the flag with a synchronous commit, then emits false, which matches the getter's
     * default.
     */
    public void resetAdult() {
        editor.remove(ADULT).commit();
        showAdultSubject.onNext(false);
    }

    public void resetAppasflyerParameters() {
        editor.remove(APPSFLYER_PARAMETERS).commit();
    }

    public void resetAppsFlyerTrackingState() {
        editor.remove(ENABLE_APPSFLYER_TACKING).apply();
    }

    public void resetAutofills() {
        editor.remove(AUTOFILLS).commit();
    }

    public void resetAvatar() {
        editor.remove(AVATAR).commit();
    }

    public void resetCountry() {
        editor.remove(COUNTRY).commit();
    }


    public void resetEmail() {
        editor.remove(EMAIL).commit();
    }

    public void resetFirstName() {
        editor.remove(FIRST_NAME).commit();
    }

    public void resetGcmToken() {
        editor.remove(GCM_TOKEN).commit();
    }

    public void resetIGConnected() {
        editor.remove(IG_CONNECTED).commit();
    }

    public void resetKeys() {
        editor.remove(KEYS).commit();
    }

    public void resetLastName() {
        editor.remove(LAST_NAME).commit();
    }

    public void resetLevel() {
        editor.remove(LEVEL).commit();
    }

    public void resetLeveltName() {
        editor.remove(LEVEL_NAME).commit();
    }

    public void resetMemberLeagueId(){
        editor.remove(K_MEMBER_LEAGUE_ID).apply();
    }

    public void resetName() {
        editor.remove(NAME).commit();
    }

    public void resetNewbieTutorialPassed() {
        editor.remove(NEWBIE_TUTORIAL).commit();
    }

    public void resetNewbieVoteCongratsPassed() {
        editor.remove(NEWBIE_VOTE_CONGRATS).commit();
    }

    public void resetOnBoardingChallenge() {
        editor.remove(KEY_ON_BOARDING_CHALLENGE).apply();
    }

    public void resetOnBoardingPhoto() {
        editor.remove(KEY_ON_BOARDING_PHOTO).apply();
    }

    public void resetOnBoardingSection() {
        editor.remove(KEY_CURRENT_ON_BOARDING_SECTION).apply();
    }

    public void resetPermissions() {
        editor.remove(PERMISSIONS).commit();
    }

    public void resetPoints() {
        editor.remove(POINTS).commit();
    }

    public void resetProfileCover() {
        editor.remove(PROFILE_COVER).commit();
    }

    /**
     * Also removes the user id, so clearing the session always drops the stored user id too.
     */
    public void resetSessionId() {
        editor.remove(SESSION_ID).commit();
        resetUserId();
    }

    public void resetShowOnboarding() {
        editor.remove(SHOW_ONBOARDING).commit();
    }

    public void resetSignupTime() {
        editor.remove(SIGNUP_TIME).commit();
    }

    public void resetState() {
        editor.remove(STATE).commit();
    }

    public void resetStatusPercent() {
        editor.remove(STATUS_PERCENT).commit();
    }

    public void resetSwaps() {
        editor.remove(SWAPS).commit();
    }

    public void resetTutorialPassed() {
        editor.remove(TUTORIAL).commit();
    }

    public void resetUserId() {
        editor.remove(USER_ID).commit();
    }

    public void resetUsername() {
        editor.remove(USERNAME).commit();
    }

    public void resetVoteTutorialPassed() {
        editor.remove(VOTE_TUTORIAL).commit();
    }

    public void resetVotingPower() {
        editor.remove(VOTING_POWER).commit();
    }

    /**
     * commit blocks until written; setBoolValueAsync performs the same write with apply.
     */
    public void setBoolValue(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void setBoolValueAsync(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void setEnableInstaLogin(boolean value){
        editor.putBoolean(ENABLE_INSTA_LOGIN, value).apply();
    }

    public void setEnableInstaUpload(boolean value){
        editor.putBoolean(ENABLE_INSTA_UPLOAD, value).apply();
    }

    public void setJoinedChallengesFilterOption(ChallengeFilterOption option) {
        editor.putInt(KEY_JOINED_CHALLENGES_FILTER_OPTION, option.ordinal()).apply();
    }

    public void setJoinedChallengesSortingOption(ChallengeSortingOption option) {
        editor.putInt(KEY_JOINED_CHALLENGES_SORTING_OPTION, option.ordinal()).apply();
    }

    /**
     * Serializes the challenge with Gson; null removes the key so getOnBoardingChallenge returns
     * null.
     */
    public void setOnBoardingChallenge(OpenChallenge challenge, Gson gson) {
        if (challenge != null) {
            String value = gson.toJson(challenge);
            editor.putString(KEY_ON_BOARDING_CHALLENGE, value).apply();
        } else {
            resetOnBoardingChallenge();
        }
    }

    /**
     * Null removes the key, after which getOnBoardingPhoto returns an empty string.
     */
    public void setOnBoardingPhoto(String photoId) {
        if (photoId != null) {
            editor.putString(KEY_ON_BOARDING_PHOTO, photoId).apply();
        } else {
            resetOnBoardingPhoto();
        }
    }

    /**
     * Stores the ordinal read by getOnBoardingSection; a null section throws NullPointerException
     * at ordinal(), as in the other enum setters.
     */
    public void setOnBoardingSection(OnBoardingSection section) {
        editor.putInt(KEY_CURRENT_ON_BOARDING_SECTION, section.ordinal()).apply();
    }

    public void setOpenChallengesFilterOption(ChallengeFilterOption option) {
        editor.putInt(KEY_OPEN_CHALLENGES_FILTER_OPTION, option.ordinal()).apply();
    }

    public void setOpenChallengesSortingOption(ChallengeSortingOption option) {
        editor.putInt(KEY_OPEN_CHALLENGES_SORTING_OPTION, option.ordinal()).apply();
    }

    public void setScrollMethodEnable(boolean isScrollMethodEnable) {
        editor.putBoolean(SCROLL_VOTING_METHOD, isScrollMethodEnable).commit();
    }

    public void setSearchPhotoEnabled(boolean isEnable) {
        editor.putBoolean(IS_SEARCH_PHOTO_ENABLED, isEnable).apply();
    }

    public void setShowInitialOnBoarding(boolean value) {
        editor.putBoolean(KEY_SHOW_INITIAL_ON_BOARDING, value).apply();
    }

    public void setSwipeMethodEnable(boolean isEnable) {
        editor.putBoolean(SWIPE_VOTING_METHOD, isEnable).commit();
    }

    public void setUserMode(UserMode userMode) {
        editor.putInt(USER_MODE, userMode.ordinal()).apply();
    }

    /**
     * True until setShowInitialOnBoarding stores a value.
     */
    public boolean showInitialOnBoarding() {
        return sharedPref.getBoolean(KEY_SHOW_INITIAL_ON_BOARDING, true);
    }

    /**
     * False unless storeShowOnboarding has written true; resetShowOnboarding returns it to false.
     */
    public boolean showOnboarding() {
        return sharedPref.getBoolean(SHOW_ONBOARDING, false);
    }

    public boolean showedTeamsIntroDialog() {
        return sharedPref.getBoolean("SHOWED_TEAMS_INTRO_DIALOG", false);
    }

    /**
     * Writes with apply, whose in-memory update is immediate, so isAdultOn already agrees with the
     * value emitted on the subject.
     */
    public void storeAdult(boolean isAdult) {
        editor.putBoolean(ADULT, isAdult).apply();
        showAdultSubject.onNext(isAdult);
    }

    public void storeAppasflyerParameters(Map<String, String> parameters) {
        storeStringToStringMap(APPSFLYER_PARAMETERS, parameters);
    }

    public void storeAppsFlyerTrackingState(boolean isDisabled) {
        editor.putBoolean(ENABLE_APPSFLYER_TACKING, isDisabled).apply();
    }

    public void storeAutofills(int autofills) {
        editor.putInt(AUTOFILLS, autofills).apply();
    }

    public void storeAvatar(String avatar) {
        editor.putString(AVATAR, avatar).apply();
    }

    public void storeCountry(String country) {
        editor.putString(COUNTRY, country).apply();
    }


    public void storeEmail(String email) {
        editor.putString(EMAIL, email).apply();
    }

    public void storeFacebookConnected(boolean connected) {
        editor.putBoolean(FACEBOOK_CONNECTED, connected).commit();
    }

    public void storeFirstName(String firstName) {
        editor.putString(FIRST_NAME, firstName).apply();
    }

    public void storeFollowers(int followers) {
        editor.putInt(FOLLOWERS, followers).apply();
    }

    public void storeGcmToken(String token) {
        editor.putString(GCM_TOKEN, token).commit();
    }

    public void storeIGConnected(boolean token) {
        editor.putBoolean(IG_CONNECTED, token).apply();
    }

    public void storeImagesMountReq(int num) {
        editor.putInt("MOUNT_REQ", num).apply();
    }

    public void storeKeys(int keys) {
        editor.putInt(KEYS, keys).commit();
    }

    public void storeLastName(String lastName) {
        editor.putString(LAST_NAME, lastName).apply();
    }

    public void storeLevel(String level) {
        editor.putString(LEVEL, level).apply();
    }

    public void storeLevelName(String levelName) {
        editor.putString(LEVEL_NAME, levelName).apply();
    }

    public void storeMemberLeagueId(int memberLeagueId){
        editor.putInt(K_MEMBER_LEAGUE_ID, memberLeagueId).commit();
    }

    public void storeName(String name) {
        editor.putString(NAME, name).apply();
    }

    public void storeNewbieTutorialPassed(boolean isPassed) {
        editor.putBoolean(NEWBIE_TUTORIAL, isPassed).commit();
    }

    public void storeNewbieVoteCongratsPassed(boolean isPassed) {
        editor.putBoolean(NEWBIE_VOTE_CONGRATS, isPassed).commit();
    }

    public void storeOnVibration(boolean on) {
        editor.putBoolean(VIBRATION, on).commit();
    }

    public void setIntercomEnabled(boolean enabled) {
        editor.putBoolean(INTERCOM_ENABLED, enabled).commit();
    }

    public void storePassedSignUpClaim(boolean isPassed) {
        editor.putBoolean(KEY_PASSED_SIGN_UP_CLAIM, isPassed).commit();
    }

    /**
     * Sets the permission's bit only when it is missing, so repeated calls write nothing. Bits are
     * only ever added here; a permission absent from a later profile stays set until
     * resetPermissions removes the whole mask. Example: mask 0b0001 with ordinal 2 becomes 0b0101.
     */
    public void storePermission(PermissionType permission) {
        if (!hasPermission(permission)) {
            int newPerm = sharedPref.getInt(PERMISSIONS, 0);
            newPerm |= (1 << permission.ordinal());
            editor.putInt(PERMISSIONS, newPerm).commit();
        }
    }

    public void storePoints(int points) {
        editor.putInt(POINTS, points).apply();
    }

    public void storeProfileCover(String cover) {
        editor.putString(PROFILE_COVER, cover).apply();
    }

    public void storeSessionId(String sessionId) {
        editor.putString(SESSION_ID, sessionId).commit();
    }

    public void storeShowOnboarding() {
        editor.putBoolean(SHOW_ONBOARDING, true).commit();
    }

    public void storeShowedTeamsIntroDialog() {
        editor.putBoolean("SHOWED_TEAMS_INTRO_DIALOG", true).apply();
    }

    public void storeSignupTime(long signupTime) {
        editor.putLong(SIGNUP_TIME, signupTime).apply();
    }

    public void storeSkippedOnBoarding(boolean value) {
        editor.putBoolean(KEY_IS_ONBOARDING_SKIPPED, value).commit();
    }

    public void storeStarterPackOffer(String starterPackOfferId) {
        editor.putString(STARTER_PACK_ID, starterPackOfferId).apply();
    }

    public void storeState(String state) {
        editor.putString(STATE, state).commit();
    }

    public void storeStatusPercent(float statusPercent) {
        editor.putFloat(STATUS_PERCENT, statusPercent).apply();
    }

    /**
     * Writes the map as one JSON object string, read back by getStringToStringMap.
     */
    public void storeStringToStringMap(String key, Map<String, String> map) {
        editor.putString(key, new JSONObject(map).toString()).commit();
    }

    /**
     * A null notification stores an empty string, the same value getChallengeSuggestedNotification
     * returns when unset.
     */
    public void storeSuggestedNotification(Notification notification) {
        String icon = notification != null ? notification.getLeftIconLink() : "";
        editor.putString(LEFT_ICON_LINK, icon).commit();
    }

    public void storeSwaps(int swaps) {
        editor.putInt(SWAPS, swaps).apply();
    }

    public void storeTutorialPassed() {
        editor.putBoolean(TUTORIAL, true).commit();
    }

    /**
     * Copies a profile response into the separate keys. Most writes use apply, so readers in this
     * process see them at once while disk writes are queued. The member status is stored by name,
     * NOT_RANKED when absent, and the level name is resolved from a string resource when stored,
     * so it keeps the language active at that moment.
     */
    public void storeUser(ProfileResponse response) {
        storeEmail(response.getEmail());
        storeAvatar(response.getAvatar());
        storeVotingPower(response.getVotingPower());
        storeLevel(response.getMemberStatus() != null ? response.getMemberStatus().name() : MemberStatus.NOT_RANKED.name());
        storeName(response.getName());
        storePoints(response.getPoints());
        storeProfileCover(response.getProfileCover());
        storeFirstName(response.getFirstName());
        storeLastName(response.getLastName());
        storeCountry(response.getCountry());
        storeState(response.getState());
        storeUsername(response.getUserName());
        storeLevelName(response.getMemberStatusName() != null ? AppManager.instance.getString(response.getMemberStatusName().getNameRes()) : null);
        // Goes through storeAdult so the adult subject emits the profile's value.
        storeAdult(response.isAdult());
        storeStatusPercent(response.getMemberStatusProgress());
        storeIGConnected(response.isIgConnected());
        storeSignupTime(response.getRegistrationTime());
        storeFollowers(response.getCounters().getFollowers());
        // Ignored unless positive; see storeFillDiscountMin.
        storeFillDiscountMin(response.fill_discount_min);

        // Each listed permission sets its bit, then its available count goes to autofills, keys
        // or, for every other type, swaps. When more than one other type is listed, the last one
        // in the map's iteration order decides the stored swaps value.
        if (response.getPermissions() != null) {
            for (Map.Entry<PermissionType, Permission> entry : response.getPermissions().entrySet()) {
                storePermission(entry.getKey());
                if (PermissionType.EXPOSURE_AUTOFILL == entry.getKey()) {
                    storeAutofills(entry.getValue().getAvailable());
                } else if (PermissionType.KEY == entry.getKey()) {
                    storeKeys(entry.getValue().getAvailable());
                } else {
                    storeSwaps(entry.getValue().getAvailable());
                }
            }
        }

        // Written last and with a synchronous commit, unlike most fields above.
        storeMemberLeagueId(response.getMemberLeagueId());
    }

    /**
     * After committing the id, passes it to the Firebase and AppsFlyer analytics objects held
     * statically by PermissionActivity, so those must be initialized before this call.
     */
    public void storeUserId(String userId) {
        editor.putString(USER_ID, userId).commit();
        PermissionActivity.mFirebaseAnalytics.setUserId(userId);
        PermissionActivity.mAppsFlyerAnalytics.setCustomerUserId(userId);
    }

    public void storeUsername(String username) {
        editor.putString(USERNAME, username).apply();
    }

    public void storeVoteTutorialPassed() {
        editor.putBoolean(VOTE_TUTORIAL, true).commit();
    }

    public void storeVotingPower(int votingPower) {
        editor.putInt(VOTING_POWER, votingPower).apply();
    }

    /**
     * The argument sets the TINDER_STYLE flag read by getVotingStyle.
     */
    public void storeVotingStyle(boolean isAllways) {
        editor.putBoolean("TINDER_STYLE", isAllways).apply();
    }

}

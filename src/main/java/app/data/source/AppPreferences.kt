/*
 * Wraps the private "prefs" file with typed accessors. Getters read through prefs with a fixed
 * default for each key. Setters write through one shared editor, some with commit and some with
 * apply. Several getters map a stored sentinel to the caller's default or to null. The adult flag
 * is also mirrored in an Rx subject, so observers see each change made through setAdult.
 */
package app.data.source

import android.content.Context
import android.content.SharedPreferences
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class AppPreferences(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Created once and reused by every setter in this class, and each of those setters follows its
     * put with a commit or an apply.
     */
    @JvmField
    val editor: SharedPreferences.Editor = prefs.edit()

    /** The "prefs" file itself, for readers of keys this class has no getter for. */
    @JvmField
    val preferences: SharedPreferences = prefs

    /** Java readers use both the fields and these getters. */
    fun getEditor() = editor
    fun getPreferences() = preferences

    /**
     * Declared after prefs so that isAdult() can read it during construction. As a BehaviorSubject
     * it replays the latest value to each new subscriber, starting with the stored flag.
     */
    var adultSubject: Subject<Boolean> = BehaviorSubject.createDefault(isAdult())

    /**
     * commit writes to disk before returning. The apply setters queue the write but update the
     * in-memory values at once, so the getters see the change immediately.
     */
    fun setFacebookConnected(value: Boolean) {
        editor.putBoolean("facebook_connected", value).commit()
    }

    fun setKeys(value: Int) {
        editor.putInt("keys", value).commit()
    }

    fun setSignUpClaimPassed(value: Boolean) {
        editor.putBoolean("SIGN_UP_CLAIM_PASSED", value).commit()
    }

    fun setStarterPackValue(p_shelfValue: String) {
        editor.putString("starter_pack_value", p_shelfValue).apply()
    }

    fun setSwaps(value: Int) {
        editor.putInt("swaps", value).apply()
    }

    fun setUserId(userId: String) {
        editor.putString("user_id", userId).commit()
    }


    val autofills: Int
        get() = prefs.getInt("autofills", 0)

    val avatar: String?
        get() = prefs.getString("avatar", null)

    /**
     * Unlike the typed getters, a missing key reads as true here.
     */
    fun getBooleanPreference(key: String): Boolean {
        return prefs.getBoolean(key, true)
    }

    val country: String?
        get() = prefs.getString("country", null)

    val email: String?
        get() = prefs.getString("email", null)

    /**
     * Stored as an enum ordinal, with -1 meaning unset. A missing key gives -1 and so the caller's
     * default, while a stored 2 gives ChallengeFilterOption.values()[2].
     */
    fun getJoinedChallengesFilter(defaultChallengeFilterOption: ChallengeFilterOption): ChallengeFilterOption {
        val joinedChallengesFilterOrdinal = prefs.getInt("Joined_challenges_filter_option", -1)
        return if (joinedChallengesFilterOrdinal != -1) ChallengeFilterOption.values()[joinedChallengesFilterOrdinal] else defaultChallengeFilterOption
    }

    /**
     * Same ordinal scheme as the joined filter, using its own key.
     */
    fun getJoinedChallengesSorting(defaultChallengeSortingOption: ChallengeSortingOption): ChallengeSortingOption {
        val joinedChallengesSortingOrdinal = prefs.getInt("Joined_challenges_sorting_option", -1)
        return if (joinedChallengesSortingOrdinal != -1) ChallengeSortingOption.values()[joinedChallengesSortingOrdinal] else defaultChallengeSortingOption
    }

    val keys: Int
        get() = prefs.getInt("keys", 0)

    /**
     * Falls back to "NOT_RANKED" when unset, so the non-null assertion holds.
     */
    val level: String
        get() = prefs.getString("level", "NOT_RANKED")!!


    val levelName: String?
        get() = prefs.getString("level_name", null)

    /** The member's status name (a MemberStatus constant), stored under "level". */
    val memberStatus: String
        get() = level

    fun setPurchaseMessage(message: String) {
        editor.putString("purchase_message", message).apply()
    }

    val memberLeagueId: Int
        get() = prefs.getInt("memberLeagueId", 0)

    val name: String?
        get() = prefs.getString("name", null)

    /**
     * Same ordinal scheme, using keys for open challenges.
     */
    fun getOpenChallengesFilter(defaultChallengeFilterOption: ChallengeFilterOption): ChallengeFilterOption {
        val openChallengesFilterOrdinal = prefs.getInt("Open_challenges_filter_option", -1)
        return if (openChallengesFilterOrdinal != -1) ChallengeFilterOption.values()[openChallengesFilterOrdinal] else defaultChallengeFilterOption
    }

    fun getOpenChallengesSorting(defaultChallengeSortingOption: ChallengeSortingOption): ChallengeSortingOption {
        val openChallengesSortingOrdinal = prefs.getInt("Open_challenges_sorting_option", -1)
        return if (openChallengesSortingOrdinal != -1) ChallengeSortingOption.values()[openChallengesSortingOrdinal] else defaultChallengeSortingOption
    }

    val sessionId: String?
        get() = prefs.getString("session_id", null)

    /** The session token the server gave at login or guest creation (stored as session_id). */
    val token: String? get() = sessionId

    val state: String?
        get() = prefs.getString("state", null)

    val swaps: Int
        get() = prefs.getInt("swaps", 0)

    /**
     * Gives an empty string, never null, when no id has been stored.
     */
    val userId: String
        get() = prefs.getString("user_id", "")!!

    /** The member id of this user: the stored user id. */
    val memberId: String get() = userId


    val username: String
        get() = prefs.getString("username", "")!!


    val votingPower: Int
        get() = prefs.getInt("voting_power", 0)

    fun isTinderStyle(): Boolean {
        return prefs.getBoolean("TINDER_STYLE", false)
    }

    fun isAppsFlyerTrackingEnabled(): Boolean {
        return prefs.getBoolean("enableAppsFlyerTracking", false)
    }

    val currentOnBoardingSection: Int?
        //Read Section number:
        get() {
            // -1 marks no section, so a missing or negative value gives null, while a stored 0
            // gives section 0.
            val section = prefs.getInt("Current_on_boarding_section", -1)
            return if (section >= 0) section else null
        }

    /** Set while an onboarding tooltip or pop-up is anchored on screen. */
    var onBoardingActive: Boolean
        get() = prefs.getBoolean("on_boarding_active", false)
        set(value) { editor.putBoolean("on_boarding_active", value).apply() }

    fun isAdult(): Boolean {
        return prefs.getBoolean("adult", false)
    }

    /**
     * Writes first and then emits, so a subscriber that reads isAdult() sees the new value.
     */
    fun setAdult(value: Boolean) {
        editor.putBoolean("adult", value).apply()
        adultSubject.onNext(value)
    }

    fun setAutofills(value: Int) {
        editor.putInt("autofills", value).apply()
    }
}

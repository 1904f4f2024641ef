/*
 * Saves a user's profile fields to two preference stores and then publishes the result. Most nulls
 * are stored as a default (empty string, 0, 0f or false) rather than skipped. The id, name and
 * avatar go into both stores under different keys. Only after all writes is a User built from the
 * same values emitted on status, followed by a rebuilt product list on products.
 */
package app.data.local

import app.auth.model.User

suspend fun UserLocalDataSource.setUser(
    id: String?,
    email: String?,
    avatar: String?,
    votingPowerNumber: Int?,
    votingPower: String?,
    name: String?,
    points: Int?,
    coverUri: String?,
    firstName: String?,
    lastName: String?,
    country: String?,
    state: String?,
    username: String?,
    levelName: String?,
    isOnline: Boolean?,
    statusPercent: Float?,
    igConnected: Boolean?,
    signupTime: Long?,
    followers: Int?,
    fillDiscountMin: Int?,
    autofills: Int?,
    keys: Int?,
    swaps: Int,
    memberLeagueId: Int?,
    levelCode: String?,
    levelPercent: Float?,
) {
    oldPrefs.setUserId(id ?: "")
    oldPrefs.editor.putString("email", email ?: "").apply()
    oldPrefs.editor.putString("avatar", avatar).apply()
    oldPrefs.editor.putInt("voting_power", votingPowerNumber ?: 0).apply()
    oldPrefs.editor.putString("level", votingPower ?: "").apply()
    oldPrefs.editor.putString("name", name ?: "").apply()
    oldPrefs.editor.putInt("points", points ?: 0).apply()
    oldPrefs.editor.putString("profile_cover", coverUri ?: "").apply()
    oldPrefs.editor.putString("first_name", firstName ?: "").apply()
    oldPrefs.editor.putString("last_name", lastName ?: "").apply()
    oldPrefs.editor.putString("country", country ?: "").apply()
    oldPrefs.editor.putString("state", state ?: "").commit()
    oldPrefs.editor.putString("username", username ?: "").apply()
    oldPrefs.editor.putString("level_name", levelName ?: "").apply()
    oldPrefs.setAdult(isOnline ?: false)
    oldPrefs.editor.putFloat("status_percent", statusPercent ?: 0f).apply()
    oldPrefs.editor.putBoolean("ig_connected", igConnected ?: false).apply()
    oldPrefs.editor.putLong("signup_time", signupTime ?: 0).apply()
    oldPrefs.editor.putInt("Followers", followers ?: 0).apply()
    // fill_discount_min is written only when positive; null, zero or a negative value keeps
    // whatever is already stored.
    if ((fillDiscountMin ?: 0) > 0) {
        oldPrefs.editor.putInt("fill_discount_min", fillDiscountMin ?: 0).apply()
    }

    // A value of -1 leaves the stored balance untouched
    if (autofills == null || autofills != -1) {
        // Null still reaches this line and stores 0; only exactly -1 is skipped. Example:
        // autofills=-1 keeps the old balance, while autofills=null sets it to 0.
        oldPrefs.setAutofills(autofills ?: 0)
    }
    if (keys == null || keys != -1) {
        oldPrefs.setKeys(keys ?: 0)
    }
    // swaps is non-null, so there is no default; only -1 skips the write.
    if (swaps != -1) {
        oldPrefs.setSwaps(swaps)
    }

    oldPrefs.editor.putInt("memberLeagueId", memberLeagueId ?: 0).commit()
    prefs.setStringCommit("user_id", id ?: "")
    prefs.setStringCommit("user_name", name ?: "")
    prefs.setStringCommit("user_avatar", avatar)
    prefs.setStringCommit("user_level_name", levelCode ?: "")
    prefs.editor.putFloat("user_level_code", levelPercent ?: 0f).commit()
    prefs.setInt("user_league_id", memberLeagueId ?: 0)


    // Emitted after the prefs writes, so collectors see a status that matches the stored values;
    // null fields fall back to empty or zero.
    status.emit(
        User(
            id ?: "",
            name ?: "",
            avatar ?: "",
            levelCode ?: "",
            levelPercent ?: 0f,
            memberLeagueId ?: 0
        )
    )

    products.emit(buildProducts())
}

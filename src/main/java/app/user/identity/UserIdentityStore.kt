/*
 * Implements Listener by persisting into DataPreferences: setActive stores a boolean flag, and
 * showMessage commits the given string under client_user_id.
 */
package app.user.identity

import app.data.source.DataPreferences
import app.data.source2.Listener
import javax.inject.Inject

internal class UserIdentityStore @Inject constructor(private val prefs: DataPreferences) : Listener {
    override fun setActive(isActive: Boolean) {
        prefs.setBoolean("is_user_assigned_to_new_ob_test_group", isActive)
    }

    override fun showMessage(value: String) {
        prefs.setStringCommit("client_user_id", value)
    }
}

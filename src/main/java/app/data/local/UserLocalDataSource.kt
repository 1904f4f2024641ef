package app.data.local

import android.text.TextUtils
import app.auth.AuthAction
import app.auth.FacebookAuth
import app.auth.FacebookLogin
import app.auth.LoginRequest
import app.auth.model.Login
import app.auth.model.User
import app.auth.model.UserStoreProduct
import app.auth.state.LoginState
import app.auth.state.StoreProduct
import app.data.source.AppPreferences
import app.data.source.DataPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

/**
 * Session data is written to both AppPreferences and DataPreferences, so readers of either store
 * see the same user id and session.
 */
class UserLocalDataSource @Inject constructor(
    private val prefs: DataPreferences,
    private val oldPrefs: AppPreferences
) {

    /**
     * These flows are seeded once at construction; later, only userMode is updated by this class,
     * through setUserMode.
     */
    val products = MutableStateFlow<List<UserStoreProduct>>(buildProducts())
    val status = MutableStateFlow<User>(buildStatus())
    val userMode = MutableStateFlow<LoginState>(loadUserMode())

    fun buildProducts(): List<UserStoreProduct> {
        return listOf(
            UserStoreProduct(StoreProduct.FILL, oldPrefs.autofills),
            UserStoreProduct(StoreProduct.KEY, oldPrefs.keys),
            UserStoreProduct(StoreProduct.SWAP, oldPrefs.swaps)
        )
    }

    fun buildStatus() = User(
        oldPrefs.userId,
        oldPrefs.username,
        oldPrefs.avatar,
        oldPrefs.levelName,
        oldPrefs.prefs.getFloat("status_percent", 0f),
        oldPrefs.memberLeagueId
    )

    fun loadUserMode(): LoginState {
        val mode = oldPrefs.prefs.getInt("user_mode", -1).let {
            // The stored value is a LoginState ordinal written by setUserMode, so reordering the
            // enum changes what saved values mean.
            if (it != -1) LoginState.values()[it] else LoginState.NONE
        }

        // Without a stored mode, an existing session means the user is logged in
        if (mode == LoginState.NONE) {
            // A stored NONE is treated like a missing value and also falls back to the session
            // check.
            return when (TextUtils.isEmpty(oldPrefs.sessionId)) {
                true -> LoginState.NONE
                false -> LoginState.LOGGED_IN
            }
        }

        return mode
    }

    fun getProductQuantity(product: StoreProduct): Int {
        // Reads preferences on each call, so the result can differ from the products snapshot
        // taken at construction.
        return when (product) {
            StoreProduct.FILL -> oldPrefs.autofills
            StoreProduct.KEY -> oldPrefs.keys
            StoreProduct.SWAP -> oldPrefs.swaps
        }
    }

    suspend fun saveSession(request : LoginRequest, login: Login) {
        oldPrefs.setUserId(login.memberId)
        // The session is stored before setUserMode, so observers of userMode already find it
        // saved.
        oldPrefs.editor.putString("session_id", login.token).commit()

        val isFacebook = request is FacebookLogin
        if (isFacebook) {
            oldPrefs.setFacebookConnected(true)
        }

        prefs.setStringApply("user_id", login.memberId)
        prefs.setStringApply("session_id", login.token)
        if (isFacebook) {
            prefs.setBoolean("user_fb_connected", true)
        }
        setUserMode(LoginState.LOGGED_IN)
    }

    /**
     * Any auth action sets LOGGED_IN; only Facebook actions also set the Facebook flag, and no
     * session is written.
     */
    suspend fun onAuthStateChanged(authAction: AuthAction) {
        val isFacebook = authAction is FacebookAuth

        if (isFacebook) {
            oldPrefs.setFacebookConnected(true)
        }

        if (isFacebook) {
            prefs.setBoolean("user_fb_connected", true)
        }
        setUserMode(LoginState.LOGGED_IN)
    }

    suspend fun saveGuestSession(memberId: String, token: String) {
        oldPrefs.setUserId(memberId)
        oldPrefs.editor.putString("session_id", token).commit()

        prefs.setStringApply("user_id", memberId)
        prefs.setStringApply("session_id", token)

        // Guest sessions start in ON_BOARDING, not LOGGED_IN.
        setUserMode(LoginState.ON_BOARDING)
    }

    suspend fun setUserMode(mode: LoginState) {
        oldPrefs.editor.putInt("user_mode", mode.ordinal).apply()
        userMode.emit(mode)
    }
}

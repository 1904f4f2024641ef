/*
 * Keeps the user's identity, session, mode and store product balances in Prefs and republishes
 * changes through three MutableStateFlows. Each flow is seeded from Prefs when the instance is
 * built. The login, guest and connect paths write Prefs and then call switchUserMode, which stores
 * the mode and emits it. Store product writes and profile updates also save to Prefs before a
 * fresh snapshot is emitted. getInstance hands out one shared instance built on
 * Prefs.getInstance().
 */
package com.welneria.app.gsv2.ui.challenges.datasources

import android.text.TextUtils

import com.welneria.app.gsv2.ui.challenges.models.ConnectAfterOnBoarding
import com.welneria.app.gsv2.ui.challenges.models.FacebookLogin
import com.welneria.app.gsv2.ui.challenges.models.Login
import com.welneria.app.gsv2.ui.challenges.models.StoreProduct
import com.welneria.app.gsv2.ui.challenges.models.User
import com.welneria.app.gsv2.ui.challenges.models.UserMode
import com.welneria.app.gsv2.ui.challenges.models.UserStoreProduct
import com.welneria.app.gsv2.ui.challenges.models.WithFacebook
import com.welneria.app.gsv2.ui.onboarding.models.LoginResponse2
import com.welneria.app.network.ProfileResponse
import com.welneria.app.util.Prefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class UserLocalDataSource(private val prefs: Prefs) {

    /**
     * Seeded from Prefs at construction, this flow changes only through setStoreProduct and
     * setUser. Prefs changes made without those calls are not reflected here.
     */
    val storeProductAmountFlow = MutableStateFlow(getUserStoreProducts())

    /**
     * Builds a new list in the fixed order FILL, KEY, SWAP. Each amount is read from Prefs at call
     * time.
     */
    private fun getUserStoreProducts(): List<UserStoreProduct> {
        val products = mutableListOf<UserStoreProduct>()

        products.add(UserStoreProduct(StoreProduct.FILL, prefs.autofills))
        products.add(UserStoreProduct(StoreProduct.KEY, prefs.keys))
        products.add(UserStoreProduct(StoreProduct.SWAP, prefs.swaps))
        return products
    }

    val userFlow = MutableStateFlow(getUser())

    val userModeFlow = MutableStateFlow(getUserMode())

    suspend fun connect(connectAfterOnBoarding: ConnectAfterOnBoarding) {
        if (connectAfterOnBoarding is WithFacebook) {
            prefs.storeFacebookConnected(true)
        }
        switchUserMode(UserMode.LOGGED_IN)
    }

    fun getStoreProductAmount(storeProduct: StoreProduct): Int {
        return when (storeProduct) {
            StoreProduct.FILL -> {
                prefs.autofills
            }
            StoreProduct.SWAP -> {
                prefs.swaps
            }
            StoreProduct.KEY -> {
                prefs.keys
            }
        }
    }

    fun getUser() = User(prefs.userId, prefs.username, prefs.avatar, prefs.levelName, prefs.statusPercentPoints, prefs.memberLeagueId)

    fun getUserFillAmountForDiscount(): Int {
        return prefs.fillDiscountMin
    }

    fun getUserMode(): UserMode {
        val userMode = prefs.userMode
        // A stored NONE is overridden while a session id exists. For example, prefs.userMode NONE
        // with a non-empty sessionId reports LOGGED_IN. NONE stands only when the id is null or
        // empty.
        if (userMode == UserMode.NONE) {
            return if (!TextUtils.isEmpty(prefs.sessionId)) {
                UserMode.LOGGED_IN
            } else {
                UserMode.NONE
            }

        }
        return userMode
    }

    /**
     * The member id and token are stored before the mode switch, so they are already in Prefs when
     * the new mode is emitted.
     */
    suspend fun login(login: Login, response: LoginResponse2) {
        prefs.storeUserId(response.memberId)
        prefs.storeSessionId(response.token)
        if (login is FacebookLogin) {
            prefs.storeFacebookConnected(true)
        }
        switchUserMode(UserMode.LOGGED_IN)
    }

    /**
     * The mode change runs in a GlobalScope coroutine on the IO dispatcher, so it may not have
     * happened yet when logout returns.
     */
    fun logout() {
        GlobalScope.launch (Dispatchers.IO) {
            switchUserMode(UserMode.NONE)
        }
    }

    suspend fun setGuestUser(userId: String, sessionId: String) {
        prefs.storeUserId(userId)
        prefs.storeSessionId(sessionId)
        switchUserMode(UserMode.ANONYMOUS)
    }

    suspend fun setStoreProduct(userStoreProduct: UserStoreProduct) {
        when (userStoreProduct.storeProduct) {
            StoreProduct.FILL -> {
                prefs.storeAutofills(userStoreProduct.productAmount)
            }
            StoreProduct.SWAP -> {
                prefs.storeSwaps(userStoreProduct.productAmount)
            }
            StoreProduct.KEY -> {
                prefs.storeKeys(userStoreProduct.productAmount)
            }
        }
        // All three amounts are re-read from Prefs instead of patching one entry, so the emitted
        // list matches what was just stored.
        storeProductAmountFlow.emit(getUserStoreProducts())
    }

    fun setUser(profileResponse: ProfileResponse?) {
        GlobalScope.launch (Dispatchers.IO){
            // A null response skips both the Prefs write and the user emission, but the product
            // amounts are still re-emitted below.
            profileResponse?.let { response ->
                prefs.storeUser(response)
                // A missing id, name or avatar becomes an empty string. A missing status name also
                // becomes an empty string, otherwise its string resource is resolved through
                // AppManager. Progress and league id pass through unchanged.
                userFlow.emit(
                        User(
                                response.id ?: "",
                                response.userName ?: "",
                                response.avatar ?: "",
                                response.memberStatusName?.let { com.welneria.app.AppManager.instance.getString(it.nameRes) } ?: "",
                                response.memberStatusProgress,
                                response.memberLeagueId)
                )
            }
            // This re-read happens after prefs.storeUser, so it reflects whatever amounts Prefs
            // holds once the profile is stored.
            storeProductAmountFlow.emit(getUserStoreProducts())
        }
    }

    suspend fun setUserMode(userMode: UserMode) {
        switchUserMode(userMode)
    }

    /**
     * The mode is saved before it is emitted, so a collector that reads prefs.userMode on emission
     * sees the new value.
     */
    suspend fun switchUserMode(userMode: UserMode) {
        prefs.userMode = userMode
        userModeFlow.emit(userMode)
    }

    companion object {
        @Volatile
        private var INSTANCE: UserLocalDataSource? = null

        fun getInstance(): UserLocalDataSource {
            // The volatile read skips the lock once an instance is set. The second check inside
            // synchronized keeps two racing threads from each building an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserLocalDataSource(Prefs.getInstance()).also {
                    INSTANCE = it
                }
            }
        }
    }

}

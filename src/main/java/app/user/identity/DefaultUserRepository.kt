/*
 * Connects the app's user, auth, photo and store-product operations to a remote data source for
 * network calls and a local data source for the stored session, user mode and product counts. Each
 * remote call returns a Result: on success the data is mapped to a domain type, and errors are
 * passed back to the caller. Sign-up, login and account-connect calls also update the local
 * session before returning. Product counts are read from local storage, lowered in `checkLiked`
 * and published through the local `products` flow. `currentMember` builds the user from local
 * status, and the photo calls use it to get the member id.
 */
package app.user.identity

import kotlinx.coroutines.flow.Flow
import app.auth.AuthAction
import app.auth.Completed
import app.auth.EmailLogin
import app.auth.EmailRegistration
import app.auth.FacebookAuth
import app.auth.FacebookLogin
import app.auth.Initial
import app.auth.LoginRequest
import app.auth.SessionState
import app.auth.model.Login
import app.auth.model.User
import app.auth.model.UserStoreProduct
import app.auth.state.LoginState
import app.auth.state.StoreProduct
import app.auth.token.CheckForgotPasswordToken
import app.data.local.UserRemoteDataSource
import app.data.local.UserLocalDataSource
import app.data.source.DataPreferences
import app.data.source2.RemoteDataSource2
import com.welneria.data.common.models.UserSetting
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.photos.models.toDomain
import app.result.Result
import com.welneria.domain.common.errors.NotEnoughStoreProductException
import com.welneria.domain.features.photo.models.Photos
class DefaultUserRepository(
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource,
    private val prefs: DataPreferences
) : RemoteDataSource2 {

    /**
     * Only local storage is read, with no network call, so the result is always Success and holds
     * the product's current stored count.
     */
    override suspend fun fetchRankings(storeProduct: StoreProduct): Result<UserStoreProduct> {
        return Result.Success(
            UserStoreProduct(
                storeProduct, userLocalDataSource.getProductQuantity(storeProduct)
            )
        )
    }

    /**
     * The member id is read from local status at call time. If no session has been saved yet, the
     * id comes from whatever `buildStatus` returns for that case.
     */
    override suspend fun searchPhotos(offset: Int, limit: Int, query: String): Result<Photos> {
        val response = userRemoteDataSource.getPublicPhotos(
            userId = currentMember().id,
            offset = offset,
            limit = limit,
            query = query
        )
        try {
            return when (response) {
                is Result.Success -> {
                    Result.Success(response.data.toDomain())
                }
                is Result.Error -> response
            }
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    override suspend fun fetchTags(query: String): Result<List<String>> {
        val response = userRemoteDataSource.getPhotosAutocomplete(
            query = query,
            userId = currentMember().id
        )
        try {
            return when (response) {
                is Result.Success -> {
                    // If the response has no items list, the caller gets an empty list instead of
                    // null.
                    Result.Success(response.data.items ?: emptyList())
                }
                is Result.Error -> response
            }
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    /**
     * The new count is the stored count minus `productAmount`, clamped at zero. For example,
     * stored 5 and amount 2 gives 3, while stored 3 and amount 5 gives -2, which becomes 0. The
     * result is always Success(true).
     */
    override suspend fun checkLiked(product: UserStoreProduct): Result<Boolean> {
        var quantity =
            (userLocalDataSource.getProductQuantity(product.storeProduct) - product.productAmount)
        if (quantity <= 0) quantity = 0
        // Store the new quantity in both preference stores, then publish the updated products
        when (product.storeProduct) {
            StoreProduct.FILL -> {
                userLocalDataSource.oldPrefs.setAutofills(quantity)
            }
            StoreProduct.SWAP -> {
                userLocalDataSource.oldPrefs.setSwaps(quantity)
            }
            StoreProduct.KEY -> {
                userLocalDataSource.oldPrefs.setKeys(quantity)
            }
        }
        when (product.storeProduct) {
            StoreProduct.FILL ->
                userLocalDataSource.prefs.setInt(
                    "user_fills",
                    quantity
                )
            StoreProduct.SWAP ->
                userLocalDataSource.prefs.setInt(
                    "user_swaps", quantity
                )
            StoreProduct.KEY ->
                userLocalDataSource.prefs.setInt(
                    "user_keys", quantity
                )
        }
        // The products are emitted only after both preference writes are done, so collectors of
        // `observeChallenges` receive the new state in one emission.
        userLocalDataSource.products.emit(userLocalDataSource.buildProducts())
        return Result.Success(true)
    }

    override suspend fun checkToken(token: String): Result<CheckForgotPasswordToken> {
        // On success the token check is mapped to its domain form. Any other response is returned
        // as a Result.Error.
        return when (val response = userRemoteDataSource.checkForgotPasswordToken(token)) {
            is Result.Success -> {
                Result.Success(response.data.toDomain())
            }
            else -> response as Result.Error
        }
    }

    override suspend fun resetPassword(password: String, token: String): Result<Unit> {
        // A successful response body is discarded, and the caller only receives Unit.
        return when (val response = userRemoteDataSource.resetPassword(password, token)) {
            is Result.Success -> Result.Success(Unit)
            else -> response as Result.Error
        }
    }

    override suspend fun sendResetLink(email: String): Result<Unit> {
        return when (val response = userRemoteDataSource.sendResetLink(email)) {
            is Result.Success -> Result.Success(Unit)
            else -> response as Result.Error
        }
    }

    override suspend fun saveLoginState(loginState: LoginState) {
        userLocalDataSource.setUserMode(loginState)
    }

    /**
     * This runs without suspending and returns the mode as it is currently stored, not a stream of
     * changes; `observeLoginState` provides the stream.
     */
    override fun currentLoginState() = userLocalDataSource.loadUserMode()

    override suspend fun logout(): Result<Unit> {
        userLocalDataSource.setUserMode(LoginState.LOGGED_IN)
        return Result.Success(Unit)
    }

    /**
     * The auth action decides the route: email registration goes to `connectWithEmail` and
     * Facebook auth goes to `connectWithFacebook`.
     */
    override suspend fun connect(action: AuthAction): Result<User> {
        return when (action) {
            is EmailRegistration -> connectWithEmail(action)
            is FacebookAuth -> connectWithFacebook(action)
        }
    }

    /**
     * This flow gets a new value from `checkLiked` after every quantity change.
     */
    override fun observeChallenges() = userLocalDataSource.products

    override fun observeMembers(): Flow<User> {
        return userLocalDataSource.status
    }

    override fun observeLoginState(): Flow<LoginState> {
        return userLocalDataSource.userMode
    }

    override fun countItems(storeProduct: StoreProduct): Int {
        return userLocalDataSource.getProductQuantity(storeProduct)
    }

    override suspend fun login(request: LoginRequest): Result<Login> {
        return when (request) {
            is EmailLogin -> loginWithEmail(request = request)
            is FacebookLogin -> loginWithFacebook(request = request)
        }
    }

    /**
     * `Initial` creates a guest user through `anonymousSignUp`, and `Completed` creates a practice
     * user through `practiceSignUp`.
     */
    override suspend fun signUp(state: SessionState): Result<User> {
        return when (state) {
            is Initial -> anonymousSignUp()
            is Completed -> practiceSignUp()
        }
    }

    override suspend fun saveChallenge(product: UserStoreProduct): Result<UserStoreProduct> {
        // This only checks the count and does not lower it; `checkLiked` is where the stored count
        // is lowered. An equal count passes. For example, stored 2 with amount 2 gives Success,
        // and stored 1 with amount 2 gives NotEnoughStoreProductException.
        return if (userLocalDataSource.getProductQuantity(product.storeProduct) >= product.productAmount)
            Result.Success(product)
        else Result.Error(
            NotEnoughStoreProductException(
                product.storeProduct,
                "Not enough ${product.storeProduct}"
            )
        )
    }

    /**
     * The user is rebuilt from local data on every call, and no request goes to the server.
     */
    override fun currentMember(): User {
        return userLocalDataSource.buildStatus()
    }

    suspend fun practiceSignUp(): Result<User> {
        // The stored `client_user_id` preference is sent so the server can tie the new practice
        // user to this client.
        val clientUserId = prefs.getString("client_user_id")

        return when (val response = userRemoteDataSource.createPracticeUser(clientUserId)) {
            is Result.Success -> {
                // The member id and token are saved as a guest session before the result is
                // returned, so calls that read `currentMember` afterwards see the new member.
                userLocalDataSource.saveGuestSession(
                    memberId = response.data.memberId,
                    token = response.data.token
                )
                Result.Success(
                    User(
                        id = response.data.memberId,
                        username = response.data.userName
                    )
                )
            }
            else -> response as Result.Error
        }
    }

    suspend fun anonymousSignUp(): Result<User> {
        // This follows the same steps as `practiceSignUp`, but it calls `createGuestUser` instead
        // of `createPracticeUser`.
        val clientUserId = prefs.getString("client_user_id")

        return when (val response = userRemoteDataSource.createGuestUser(clientUserId)) {
            is Result.Success -> {
                userLocalDataSource.saveGuestSession(
                    memberId = response.data.memberId,
                    token = response.data.token
                )
                Result.Success(
                    User(
                        id = response.data.memberId,
                        username = response.data.userName
                    )
                )
            }
            else -> response as Result.Error
        }
    }

    suspend fun connectWithEmail(registration: EmailRegistration): Result<User> {
        // The credentials are sent as a map keyed by `UserSetting` entries, not as separate
        // parameters.
        val request = mapOf(
            UserSetting.email to registration.email,
            UserSetting.password to registration.password
        )
        return when (val response = userRemoteDataSource.connectWithEmail(request)) {
            is Result.Success -> {
                // The success body is not read. The returned User is rebuilt from local status
                // after `onAuthStateChanged` has applied the registration.
                userLocalDataSource.onAuthStateChanged(registration)
                Result.Success(userLocalDataSource.buildStatus())
            }
            else -> response as Result.Error
        }
    }

    suspend fun connectWithFacebook(auth: FacebookAuth): Result<User> {
        return when (val response = userRemoteDataSource.linkFacebook(
            fbToken = auth.fbToken
        )) {
            is Result.Success -> {
                // As with email, the local auth state is updated first, so the returned User
                // reflects the Facebook link.
                userLocalDataSource.onAuthStateChanged(auth)
                Result.Success(userLocalDataSource.buildStatus())
            }
            else -> response as Result.Error
        }
    }

    suspend fun loginWithFacebook(request: FacebookLogin): Result<Login> {
        return when (val response = userRemoteDataSource.loginWithFacebook(
            request.facebookToken,
            request.deeplink
        )) {
            is Result.Success -> {
                // The session is saved using both the original request and the server's Login
                // data. The unchanged success response is then returned to the caller.
                userLocalDataSource.saveSession(
                    request = request,
                    login = response.data
                )
                response
            }
            else -> response as Result.Error
        }
    }

    suspend fun loginWithEmail(request: EmailLogin): Result<Login> {
        return when (val response = userRemoteDataSource.loginWithEmail(
            email = request.email,
            password = request.password
        )) {
            is Result.Success -> {
                userLocalDataSource.saveSession(
                    request = request,
                    login = response.data,
                )
                response
            }
            else -> Result.Error((response as Result.Error).exception)
        }
    }
}

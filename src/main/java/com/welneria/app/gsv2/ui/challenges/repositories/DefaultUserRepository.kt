/*
 * Backs the challenges screens' user repository by joining a local data source, which holds the
 * current user, the user mode and store-product amounts, with a remote data source for accounts
 * and photos. Sign-up, login and account-connect calls go to the remote side first. The local side
 * is updated only when that call succeeds, and remote errors go back to the caller. Store-product
 * checks and spending use only the amounts kept locally. The photo queries take the current user's
 * id from local state.
 */
package com.welneria.app.gsv2.ui.challenges.repositories

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import com.welneria.app.gsv2.data.exceptions.NotEnoughStoreProductException
import com.welneria.app.gsv2.ui.challenges.datasources.UserLocalDataSource
import com.welneria.app.gsv2.ui.challenges.datasources.UserRemoteDataSource
import com.welneria.app.gsv2.ui.challenges.models.AnonymousSignUp
import com.welneria.app.gsv2.ui.challenges.models.ConnectAfterOnBoarding
import com.welneria.app.gsv2.ui.challenges.models.EmailLogin
import com.welneria.app.gsv2.ui.challenges.models.FacebookLogin
import com.welneria.app.gsv2.ui.challenges.models.Login
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.SignUp
import com.welneria.app.gsv2.ui.challenges.models.StoreProduct
import com.welneria.app.gsv2.ui.challenges.models.User
import com.welneria.app.gsv2.ui.challenges.models.UserMode
import com.welneria.app.gsv2.ui.challenges.models.UserSetting
import com.welneria.app.gsv2.ui.challenges.models.UserStoreProduct
import com.welneria.app.gsv2.ui.challenges.models.WithEmail
import com.welneria.app.gsv2.ui.challenges.models.WithFacebook
import com.welneria.app.gsv2.ui.onboarding.models.LoginResponse2
import com.welneria.domain.features.photo.models.Photo

/**
 * Implements UserRepository with no state of its own. Every read and write goes through the two
 * data sources passed in.
 */
class DefaultUserRepository(
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource,
) : UserRepository {

    // region User
    override suspend fun getUserStoreProduct(product: StoreProduct): Result<UserStoreProduct> {
        // Always returns Success. The amount is whatever the local source reports for this
        // product, so no remote call is made.
        return Result.Success(
            UserStoreProduct(
                storeProduct = product,
                productAmount = userLocalDataSource.getStoreProductAmount(product = product)
            )
        )
    }

    override suspend fun setUserMode(userMode: UserMode) {
        userLocalDataSource.setUserMode(userMode = userMode)
    }

    /**
     * Read again from the local source on each access, so the value follows any later login or
     * connect.
     */
    override val user: User
        get() = userLocalDataSource.user

    override val userMode: UserMode
        get() = userLocalDataSource.userMode

    override val userFlow: Flow<User>
        get() = userLocalDataSource.userFlow

    override val userModeFlow: Flow<UserMode>
        get() = userLocalDataSource.userModeFlow

    override fun getPublicPhotos(
        page: Int,
        pageSize: Int,
        search: String
    ): Observable<List<Photo>> {
        // The user id comes from local state when the call is built, so the photos belong to
        // whoever is the current user at that moment.
        return userRemoteDataSource.getUserPhotos(
            userId = userLocalDataSource.user.id,
            page = page,
            pageSize = pageSize,
            search = search
        ).d {
            // A response with null items becomes an empty list rather than null.
            it.items ?: emptyList()
        }
    }

    override fun getPhotosAutocomplete(query: String): Observable<List<String>> {
        // Like getPublicPhotos, this is scoped to the locally stored user id.
        return userRemoteDataSource.getUserPhotoAutocomplete(
            userId = userLocalDataSource.user.id,
            query = query
        ).d {
            it.items ?: emptyList()
        }
    }
    // endregion

    // region Store products
    override suspend fun canUseStoreProduct(product: UserStoreProduct): Result<UserStoreProduct> {
        // Passes when the held amount is at least the requested amount. For example, holding 3 and
        // asking for 3 gives Success, while asking for 5 gives an Error carrying
        // NotEnoughStoreProductException. Nothing is deducted here.
        return if (userLocalDataSource.getStoreProductAmount(product = product.storeProduct) >= product.productAmount) {
            Result.Success(product)
        } else {
            Result.Error(
                exception = NotEnoughStoreProductException(
                    product = product.storeProduct,
                    message = "Not enough ${product.storeProduct}"
                )
            )
        }
    }

    override fun getUserStoreProductsFlow(): Flow<List<UserStoreProduct>> {
        return userLocalDataSource.storeProductAmountFlow
    }
    // endregion

    // region Sign Up
    override suspend fun signUp(signUp: SignUp): Result<User> {
        return when (signUp) {
            is AnonymousSignUp -> anonymousSignUp(signUp)
        }
    }

    /**
     * Creates a guest account remotely. On success the member id and token are stored locally, and
     * a User built from the member id and user name is returned. On failure the remote Error is
     * returned unchanged and local state is not touched.
     */
    suspend fun anonymousSignUp(signUp: SignUp): Result<User> {
        return when (val anonymousUser = userRemoteDataSource.createGuestUser()) {
            is Result.Success -> {
                userLocalDataSource.setGuestUser(
                    userId = anonymousUser.data.memberId,
                    token = anonymousUser.data.token
                )
                Result.Success(
                    User(
                        id = anonymousUser.data.memberId,
                        nickname = anonymousUser.data.userName
                    )
                )
            }
            is Result.Error -> anonymousUser
        }
    }

    override suspend fun anonymousToLoggedIn(): Result<Unit> {
        // Only the local mode changes here, and no remote call is made. The result is always
        // Success.
        userLocalDataSource.setUserMode(UserMode.LOGGED_IN)
        return Result.Success(Unit)
    }
    // endregion

    // region Login
    override suspend fun login(login: Login): Result<LoginResponse2> {
        return when (login) {
            is EmailLogin -> loginWithEmail(login)
            is FacebookLogin -> loginWithFacebook(login)
        }
    }

    /**
     * On success the local source records the login together with the remote response, and that
     * same response is returned. On failure the error is rewrapped in a new Error with the same
     * exception.
     */
    suspend fun loginWithEmail(login: EmailLogin): Result<LoginResponse2> {
        return when (val loggedInResult =
            userRemoteDataSource.loginWithEmail(login.email, login.password)) {
            is Result.Success -> {
                val loggedInUser = loggedInResult.data
                userLocalDataSource.login(login, loggedInUser)
                loggedInResult
            }
            is Result.Error -> {
                Result.Error(loggedInResult.exception)
            }
        }
    }

    /**
     * Follows the same success path as email login, but the remote Error is passed through as-is.
     */
    suspend fun loginWithFacebook(login: FacebookLogin): Result<LoginResponse2> {
        return when (val loggedInResult =
            userRemoteDataSource.loginWithFacebook(login.facebookToken, login.deeplink)) {
            is Result.Success -> {
                val loggedInUser = loggedInResult.data
                userLocalDataSource.login(login, loggedInUser)
                loggedInResult
            }
            is Result.Error -> loggedInResult
        }
    }
    // endregion

    // region Connect
    override suspend fun connect(connectAfterOnBoarding: ConnectAfterOnBoarding): Result<User> {
        return when (connectAfterOnBoarding) {
            is WithEmail -> connectWithEmail(connectAfterOnBoarding)
            is WithFacebook -> connectWithFacebook(connectAfterOnBoarding)
        }
    }

    /**
     * Local state is marked as connected only after the remote Facebook link succeeds. The
     * returned User is read after that update, so it reflects the connected state.
     */
    suspend fun connectWithFacebook(connectAfterOnBoarding: WithFacebook): Result<User> {
        return when (val linkFacebook =
            userRemoteDataSource.linkFacebook(connectAfterOnBoarding.fbToken)) {
            is Result.Success -> {
                userLocalDataSource.connect(connectAfterOnBoarding)
                Result.Success(userLocalDataSource.user)
            }
            is Result.Error -> linkFacebook
        }
    }

    suspend fun connectWithEmail(connectAfterOnBoarding: WithEmail): Result<User> {
        // Linking by email is sent as a settings update that carries both the email and the
        // password keys in one request.
        val changeMap = mapOf(
            UserSetting.email to connectAfterOnBoarding.email,
            UserSetting.password to connectAfterOnBoarding.password
        )
        return when (val linkEmail = userRemoteDataSource.updateUserSetting(changeMap)) {
            is Result.Success -> {
                userLocalDataSource.connect(connectAfterOnBoarding)
                Result.Success(userLocalDataSource.user)
            }
            is Result.Error -> linkEmail
        }
    }
    // endregion

    // region Use products
    override suspend fun useStoreProduct(product: UserStoreProduct): Result<Boolean> {
        // Deducts without checking that enough is held; that check is done by canUseStoreProduct.
        val productAmount =
            userLocalDataSource.getStoreProductAmount(product = product.storeProduct)
        val newAmount = productAmount - product.productAmount
        val newUserStoreProduct = UserStoreProduct(
            storeProduct = product.storeProduct,
            productAmount = if (newAmount > 0) newAmount else 0
        )
        userLocalDataSource.setStoreProduct(
            userStoreProduct = newUserStoreProduct
        )
        // Always reports Success(true), including when the amount was clamped.
        return Result.Success(true)
    }
    // endregion
}

/*
 * Remote data contract mixing sign-up, login, password reset and logout with photo search, tag
 * lookup, rankings and challenge storage. Most calls suspend and return Result, so failures arrive
 * as values; saveLoginState suspends without a Result. Six members are plain functions:
 * countItems, currentMember and currentLoginState give immediate values, while the observe
 * functions return Flows that keep delivering updates.
 */
package app.data.source2

import app.auth.AuthAction
import app.auth.LoginRequest
import app.auth.SessionState
import app.auth.model.Login
import app.auth.model.User
import app.auth.model.UserStoreProduct
import app.auth.state.LoginState
import app.auth.state.StoreProduct
import app.auth.token.CheckForgotPasswordToken
import app.result.Result
import com.welneria.domain.features.photo.models.Photos
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource2 {
    suspend fun fetchRankings(
        params: StoreProduct
    ): Result<UserStoreProduct>

    suspend fun signUp(
        request: SessionState
    ): Result<User>

    suspend fun fetchTags(
        query: String
    ): Result<List<String>>

    suspend fun resetPassword(
        password: String,
        token: String
    ): Result<Unit>

    suspend fun connect(
        action: AuthAction
    ): Result<User>

    suspend fun sendResetLink(
        email: String
    ): Result<Unit>

    /**
     * page and limit are passed along with the query as given; the contract sets no range for
     * them.
     */
    suspend fun searchPhotos(
        page: Int,
        limit: Int,
        query: String
    ): Result<Photos>

    suspend fun login(
        request: LoginRequest
    ): Result<Login>

    suspend fun checkLiked(photoId: UserStoreProduct): Result<Boolean>

    suspend fun checkToken(
        token: String
    ): Result<CheckForgotPasswordToken>

    /**
     * Returns nothing, so a failed save cannot be reported through a Result.
     */
    suspend fun saveLoginState(loginState: LoginState)

    fun countItems(requestId: StoreProduct): Int

    suspend fun saveChallenge(
        challenge: UserStoreProduct
    ): Result<UserStoreProduct>

    suspend fun logout(): Result<Unit>

    fun observeChallenges(): Flow<List<UserStoreProduct>>

    fun currentMember(): User

    /**
     * Synchronous snapshot, unlike observeLoginState, which keeps emitting.
     */
    fun currentLoginState(): LoginState

    fun observeMembers(): Flow<User>

    fun observeLoginState(): Flow<LoginState>
}

/*
 * Wraps the mobile API behind suspend methods for login, photo search, password reset, guest and
 * practice users, settings and Facebook linking, running every call through the base class's
 * safeApiCall. Login responses are mapped to the domain Login on success, and failures pass
 * through unchanged. Reset and settings calls go through continuation objects that reach the API
 * via the public api field.
 */
package app.data.local

import app.data.source.BaseRemoteDataSource
import app.analytics.api.MobileApi
import app.result.Result
import app.auth.model.Login
import com.welneria.data.common.models.UserSetting
import com.welneria.data.common.models.toDomain
import javax.inject.Inject

class UserRemoteDataSource @Inject constructor(val api: MobileApi) : BaseRemoteDataSource() {

    suspend fun loginWithEmail(email: String, password: String): Result<Login> {
        val result = safeApiCall { api.login(email, password) }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.toDomain())
                is Result.Failure -> result
            }
        } catch (exception: Exception) {
            Result.Failure(exception)
        }
    }

    suspend fun loginWithFacebook(userId: String, facebookToken: String): Result<Login> {
        val result = safeApiCall { api.fbLogin(userId, facebookToken) }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.toDomain())
                is Result.Failure -> result
            }
        } catch (exception: Exception) {
            Result.Failure(exception)
        }
    }

    suspend fun getPublicPhotos(userId: String, offset: Int, limit: Int, query: String) =
        safeApiCall { api.getPublicPhotos(userId, offset, limit, query) }

    suspend fun getPhotosAutocomplete(query: String, userId: String) =
        safeApiCall { api.searchAutocomplete(query, userId) }

    suspend fun checkForgotPasswordToken(token: String) =
        safeApiCall { api.checkForgotPasswordToken(token) }

    /**
     * Arguments are passed token first, matching the continuation's constructor, which then sends
     * the password first to updatePassword.
     */
    suspend fun resetPassword(password: String, token: String) =
        safeApiCall { ResetPasswordContinuation(this, token, password)() }

    suspend fun sendResetLink(email: String) = safeApiCall { SendResetLinkContinuation(this, email)() }

    suspend fun createPracticeUser(clientUserId: String) = safeApiCall { api.createPracticeUser(clientUserId) }

    suspend fun createGuestUser(clientUserId: String) = safeApiCall { api.createGuestUser(clientUserId) }

    /**
     * Sends the settings map through the continuation, which converts each UserSetting key to its
     * enum name.
     */
    suspend fun connectWithEmail(settings: Map<UserSetting, String>) =
        safeApiCall { UpdateSettingsContinuation(this, settings)() }

    suspend fun linkFacebook(fbToken: String) = safeApiCall { api.linkFacebook(fbToken) }
}

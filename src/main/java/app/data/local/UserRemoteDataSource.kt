package app.data.local

import app.data.source.BaseRemoteDataSource
import app.analytics.api.MobileApi
import app.result.Result
import app.auth.model.Login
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
        // Same guard as loginWithEmail: failures pass through unchanged, and only successes are
        // mapped.
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.toDomain())
                is Result.Failure -> result
            }
        } catch (exception: Exception) {
            Result.Failure(exception)
        }
    }
}

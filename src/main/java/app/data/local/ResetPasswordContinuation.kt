/*
 * Defers a password update: it stores the token and password, then sends the password first when
 * invoked.
 */
package app.data.local

class ResetPasswordContinuation(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val token: String,
    private val newPassword: String
) {
    suspend operator fun invoke() = userRemoteDataSource.api.updatePassword(newPassword, token)
}

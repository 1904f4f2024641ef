/*
 * Defers a forgot-password request for one email until invoke is called.
 */
package app.data.local

class SendResetLinkContinuation(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val email: String
) {
    suspend operator fun invoke() = userRemoteDataSource.api.forgotPassword(email)
}

/*
 * Immutable login outcome holding a token, a sign-up flag and a member id.
 */
package app.auth.model

data class Login(val token: String, val isSignUp: Boolean, val memberId: String)

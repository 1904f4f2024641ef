/*
 * Holds one token string in a data class, so equality compares tokens.
 */
package app.auth.token

data class CheckForgotPasswordToken(val token: String)

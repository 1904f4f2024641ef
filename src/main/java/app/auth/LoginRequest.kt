/*
 * Sealed base that EmailLogin and FacebookLogin extend; it declares no members.
 */
package app.auth

sealed class LoginRequest

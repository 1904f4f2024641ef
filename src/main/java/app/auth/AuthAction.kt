/*
 * Sealed root for authentication actions; EmailRegistration and FacebookAuth extend it.
 */
package app.auth

sealed class AuthAction()

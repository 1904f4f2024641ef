/*
 * Singleton SessionState value, so identity checks with === are enough.
 */
package app.auth

object Initial : SessionState()

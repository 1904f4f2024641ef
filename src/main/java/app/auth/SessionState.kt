/*
 * Sealed parent that Initial and Completed extend; it declares no members.
 */
package app.auth

sealed class SessionState

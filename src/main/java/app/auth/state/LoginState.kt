/*
 * Three login states; NONE is a constant, not a null value.
 */
package app.auth.state

enum class LoginState { LOGGED_IN, ON_BOARDING, NONE }

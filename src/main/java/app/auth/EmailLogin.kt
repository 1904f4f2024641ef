/*
 * Login request carrying an email and password as non-null strings.
 */
package app.auth

class EmailLogin(val email: String, val password: String) : LoginRequest()

/*
 * Registration action holding an email and password as plain strings.
 */
package app.auth

class EmailRegistration(val email: String, val password: String) : AuthAction()

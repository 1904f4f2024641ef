/*
 * Authentication action carrying a single token string, fbToken.
 */
package app.auth

class FacebookAuth(val fbToken: String) : AuthAction()

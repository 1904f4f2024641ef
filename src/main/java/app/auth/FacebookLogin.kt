/*
 * Login request pairing a Facebook token with a deeplink string, both required.
 */
package app.auth

class FacebookLogin(val facebookToken: String, val deeplink: String) : LoginRequest()

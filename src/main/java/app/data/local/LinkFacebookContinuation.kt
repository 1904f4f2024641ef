/*
 * Exposes MobileApi's linkFacebookAccount under a shorter name, passing the token through.
 */
package app.data.local

import app.analytics.api.MobileApi

suspend fun MobileApi.linkFacebook(accessToken: String) = linkFacebookAccount(accessToken)

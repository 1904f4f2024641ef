/*
 * Login case carrying a Facebook token together with a deeplink string.
 */
package com.welneria.app.gsv2.ui.challenges.models

class FacebookLogin(
    val facebookToken: String,
    val deeplink: String
) :
    Login()

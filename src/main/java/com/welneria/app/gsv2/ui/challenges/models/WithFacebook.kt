/*
 * Onboarding connection case holding only a Facebook token, with no deeplink.
 */
package com.welneria.app.gsv2.ui.challenges.models

class WithFacebook(val fbToken: String) : ConnectAfterOnBoarding()

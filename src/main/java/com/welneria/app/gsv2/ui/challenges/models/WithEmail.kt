/*
 * Onboarding connection case holding an email and a password.
 */
package com.welneria.app.gsv2.ui.challenges.models

class WithEmail(val email: String, val password: String) : ConnectAfterOnBoarding()

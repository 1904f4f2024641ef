/*
 * Sealed root of sign-up cases, extended by the AnonymousSignUp object.
 */
package com.welneria.app.gsv2.ui.challenges.models

sealed class SignUp

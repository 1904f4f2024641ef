/*
 * Singleton sign-up case with no fields, so every reference is the same object.
 */
package com.welneria.app.gsv2.ui.challenges.models

object AnonymousSignUp : SignUp()

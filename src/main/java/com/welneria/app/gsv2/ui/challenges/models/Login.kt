/*
 * Sealed root of login cases, extended here by EmailLogin and FacebookLogin.
 */
package com.welneria.app.gsv2.ui.challenges.models

sealed class Login

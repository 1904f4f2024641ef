/*
 * Login case carrying a non-null email and password pair.
 */
package com.welneria.app.gsv2.ui.challenges.models

class EmailLogin(
    val email: String,
    val password: String
) : Login()

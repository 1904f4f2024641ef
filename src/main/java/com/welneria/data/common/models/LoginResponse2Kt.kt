/*
 * Copies the three login fields, in the same order, into the auth Login model.
 */
@file:JvmName("LoginResponse2Kt")

package com.welneria.data.common.models

import app.auth.model.Login

fun LoginResponse2.toDomain() = Login(
    token,
    isSignUp,
    memberId
)

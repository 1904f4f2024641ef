/*
 * Wraps the response token in a domain CheckForgotPasswordToken.
 */
package com.welneria.data.common.models

import app.auth.token.CheckForgotPasswordToken

fun CheckForgotPasswordTokenResponse.toDomain() = CheckForgotPasswordToken(
    token
)

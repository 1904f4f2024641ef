/*
 * Suspending extension for checking a forgot-password token through MobileApi.
 */
package app.data.local

import app.analytics.api.MobileApi

suspend fun MobileApi.checkForgotPasswordToken(token: String) = checkForgotPasswordToken(token)

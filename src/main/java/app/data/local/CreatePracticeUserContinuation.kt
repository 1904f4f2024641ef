/*
 * Suspending extension for creating a practice user through MobileApi.
 */
package app.data.local

import app.analytics.api.MobileApi

suspend fun MobileApi.createPracticeUser(userId: String) = createPracticeUser(userId)

/*
 * Suspending extension that creates a guest user through createAnonymousUser.
 */
package app.data.local

import app.analytics.api.MobileApi

suspend fun MobileApi.createGuestUser(userId: String) = createAnonymousUser(userId)

/*
 * Exposes MobileApi's getPublicPhotos under a user-photos name, passing paging arguments
 * unchanged.
 */
package app.data.local

import app.analytics.api.MobileApi

suspend fun MobileApi.getUserPhotos(userId: String, offset: Int, limit: Int, sort: String) = getPublicPhotos(userId, offset, limit, sort)

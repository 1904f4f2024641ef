/*
 * Exposes MobileApi's searchAutocomplete under a user-photo autocomplete name, arguments
 * unchanged.
 */
package app.data.local

import app.analytics.api.MobileApi

suspend fun MobileApi.getUserPhotoAutocomplete(userId: String, prefix: String) = searchAutocomplete(userId, prefix)

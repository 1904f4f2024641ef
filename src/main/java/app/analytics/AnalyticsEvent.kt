/*
 * Sealed base for analytics events; name is the Braze custom event name.
 */
package app.analytics

sealed class AnalyticsEvent(val name: String)

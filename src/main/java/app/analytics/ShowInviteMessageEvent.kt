/*
 * Singleton analytics event that passes the fixed name show_invite_message to AnalyticsEvent.
 */
package app.analytics

object ShowInviteMessageEvent : AnalyticsEvent("show_invite_message")

/*
 * Singleton analytics event that passes the fixed name first_achievement_page_view to
 * AnalyticsEvent.
 */
package app.analytics

object FirstAchievementPageViewEvent : AnalyticsEvent("first_achievement_page_view")

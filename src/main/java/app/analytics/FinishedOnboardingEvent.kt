/*
 * Singleton analytics event that passes the fixed name finished_onboarding to AnalyticsEvent.
 */
package app.analytics

object FinishedOnboardingEvent : AnalyticsEvent("finished_onboarding")

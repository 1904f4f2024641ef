/*
 * Singleton analytics event that passes the fixed name skip_onboarding to AnalyticsEvent.
 */
package app.analytics

object SkipOnboardingEvent : AnalyticsEvent("skip_onboarding")

/*
 * Sealed wrapper that tags an event payload with its target provider, letting
 * reportToSomeAnalytics choose the sender by subtype.
 */
package com.welneria.app.gsv2.data.analytics

sealed class AnalyticsSource<T> {
    data class Firebase(val data: FirebaseLogHelper) : AnalyticsSource<FirebaseLogHelper>()
    data class AppsFlyer(val data: AppsFlyerLogHelper) : AnalyticsSource<AppsFlyerLogHelper>()
    data class Facebook<T : Any>(val data: T) : AnalyticsSource<T>()
}

/*
 * Holds an AppsFlyer event name and its parameter map for reportToAppsFlyerAnalytics.
 */
package com.welneria.app.gsv2.data.analytics

class AppsFlyerLogHelper(val eventName: String, val map: Map<String, Any>)

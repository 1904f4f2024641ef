/*
 * Routes analytics events to providers: reportToSomeAnalytics walks a list of AnalyticsSource
 * wrappers and picks the sender by wrapper subtype, and the Firebase and AppsFlyer senders hand
 * the helper's event name and payload to the client objects held on AnalyticsProviders.
 */
package com.welneria.app.gsv2.data.analytics

import timber.log.Timber
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.welneria.app.AppManager
import app.injection.PermissionActivity as AnalyticsProviders
object AnalyticsEvents {

//    use it when need send event to all analytics
    fun reportToAllAnalytics() {
    }

    //    use it when need send event to some analytics
    fun reportToSomeAnalytics(typesOfAnalytics: List<AnalyticsSource<out Any>>) {
        // Entries are sent one by one in list order, so a duplicated entry is sent twice and an
        // empty list sends nothing.
        for (tt in typesOfAnalytics) {
            when (tt) {
                is AnalyticsSource.AppsFlyer -> reportToAppsFlyerAnalytics(tt.data)
                is AnalyticsSource.Facebook<*> -> reportToFacebookAnalytics(tt)
                is AnalyticsSource.Firebase -> reportToFirebaseAnalytic(tt.data)
            }
        }
    }

    fun reportToFirebaseAnalytic(firebaseLogHelper: FirebaseLogHelper) {
        AnalyticsProviders.mFirebaseAnalytics.logEvent(firebaseLogHelper.eventName, firebaseLogHelper.bundle)
    }

    fun reportToAppsFlyerAnalytics(appsFlyerLogHelper: AppsFlyerLogHelper) {
        AnalyticsProviders.mAppsFlyerAnalytics.logEvent(
            AppManager.appContext,
            appsFlyerLogHelper.eventName,
            appsFlyerLogHelper.map,
            object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    Timber.d("AppsFlyerAnalytics success")
                }

                override fun onError(errorCode: Int, error: String) {
                    Timber.d("AppsFlyerAnalytics error: $errorCode, $error")
                }
            })
    }

    fun reportToFacebookAnalytics(any: Any) {
    }
}

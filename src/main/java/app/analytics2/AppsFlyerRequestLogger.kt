/*
 * Receives AppsFlyer request outcomes and only logs them at debug level, with the error code and
 * message on failure.
 */
package app.analytics2

import timber.log.Timber
import com.appsflyer.attribution.AppsFlyerRequestListener
class AppsFlyerRequestLogger : AppsFlyerRequestListener {

    override fun onSuccess() {
        Timber.d("AppsFlyerAnalytics success")
    }

    override fun onError(code: Int, error: String) {
        Timber.d("AppsFlyerAnalytics error: $code, $error")
    }
}

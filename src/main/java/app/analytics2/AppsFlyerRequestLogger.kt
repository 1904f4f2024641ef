package app.analytics2

import com.appsflyer.attribution.AppsFlyerRequestListener
import p.a.a

/**
 * Only logs the outcome; failures are never retried or rethrown.
 */
class AppsFlyerRequestLogger : AppsFlyerRequestListener {

    override fun onSuccess() {
        a.a("AppsFlyerAnalytics success")
    }

    override fun onError(code: Int, error: String) {
        a.a("AppsFlyerAnalytics error: $code, $error")
    }
}

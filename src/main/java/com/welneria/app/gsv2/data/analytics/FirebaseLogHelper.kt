/*
 * Pairs a Firebase event name with its Bundle and, on construction, writes af_id, dev_key and
 * user_id entries into that same Bundle, replacing earlier values under those keys.
 */
package com.welneria.app.gsv2.data.analytics

import android.os.Bundle
import com.welneria.app.util.Prefs
import app.injection.PermissionActivity as AnalyticsProviders

class FirebaseLogHelper(val eventName: String, val bundle: Bundle) {
    init {
        bundle.putString("af_id", AnalyticsProviders.appsFlyerID)
        bundle.putString("dev_key", "YOUR_APPSFLYER_DEV_KEY")
        bundle.putString("user_id", Prefs.getInstance().getUserId());
    }
}

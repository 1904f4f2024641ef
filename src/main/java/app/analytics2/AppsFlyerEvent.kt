/*
 * Carries an event name and a Bundle; construction writes af_id, dev_key and user_id into that
 * caller-supplied bundle.
 */
package app.analytics2

import android.os.Bundle

class AppsFlyerEvent(appfsFlyer: String, devKey: String, userId: String, val eventName: String, val bundle: Bundle) {

    init {
        bundle.putString("af_id", appfsFlyer)
        bundle.putString("dev_key", devKey)
        bundle.putString("user_id", userId)
    }
}

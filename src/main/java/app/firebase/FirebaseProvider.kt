package app.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.welneria.app.AppManager

/** The app's Firebase Analytics instance, for the purchase tracking events. */
object FirebaseProvider {

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(AppManager.getInstance())
}

package com.welneria.app.gsv2.utilities

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Trace lines for the crash reports. A tester can also turn on copying them to Logcat.
 */
object Logs {

    private const val TAG = "Logs"

    var logToMail = false
        private set

    fun setLogToMail() {
        logToMail = true
    }

    /** Adds the line to the next crash report. */
    fun reportToFirebase(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
        if (logToMail) Log.d(TAG, message)
    }
}

package app.logging

import android.util.Log

/** Debug logging of the app's own messages. */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) = d(message)
}

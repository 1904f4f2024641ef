package app.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Feature flags set from outside the app (e.g. test group assignments), kept in the
 * "remote_config" preferences; a flag never set reads as its default.
 */
class RemoteConfig private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    companion object {
        @Volatile
        private var INSTANCE: RemoteConfig? = null

        fun getInstance(context: Context): RemoteConfig = INSTANCE ?: synchronized(this) {
            INSTANCE ?: RemoteConfig(
                context.applicationContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
            ).also { INSTANCE = it }
        }
    }
}

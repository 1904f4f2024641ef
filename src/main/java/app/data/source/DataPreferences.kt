/*
 * Stores key-value data in the private "WelneRia.data" preferences file through one shared editor,
 * reached as a process-wide instance via getInstance.
 */
package app.data.source

import android.content.Context
import android.content.SharedPreferences

/**
 * Used for data management persistence
 */
class DataPreferences(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("WelneRia.data", Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor = prefs.edit()

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * commit writes synchronously, while setStringApply queues its write but still updates reads
     * at once.
     */
    fun setBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).commit()
    }

    fun setInt(key: String, value: Int) {
        editor.putInt(key, value).commit()
    }

    fun setStringCommit(key: String, value: String?) {
        editor.putString(key, value).commit()
    }

    fun setStringApply(key: String, value: String?) {
        editor.putString(key, value).apply()
    }

    /**
     * Never returns null: a missing key gives defaultValue, or an empty string when that is null.
     */
    fun getString(key: String, defaultValue: String? = null): String {
        return prefs.getString(key, defaultValue) ?: ""
    }

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: DataPreferences? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside the lock stops two threads from each creating one. The
         * application context is kept rather than the caller's.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: DataPreferences(context.applicationContext).also { instance = it }
            }
    }
}

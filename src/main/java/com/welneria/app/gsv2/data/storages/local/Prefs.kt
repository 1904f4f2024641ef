/*
 * Wraps one app-wide SharedPreferences file behind typed getters and writers keyed by string.
 * Every writer goes through a single editor created once when the object loads. The plain variants
 * call commit, which writes synchronously and blocks the caller, while the Async variants call
 * apply, which updates memory at once and writes to disk in the background. Getters read straight
 * from the preferences and return the given default when the key is absent.
 */
package com.welneria.app.gsv2.data.storages.local

import android.content.SharedPreferences
import com.welneria.app.AppManager

object Prefs {
    /**
     * Mode 0 is the private mode, so only this app can read the file.
     */
    private val sharedPref: SharedPreferences = AppManager.instance.getSharedPreferences("XXX", 0)
    /**
     * This editor is reused for every write; each put or remove ends with commit or apply, so no
     * change is left pending between calls.
     */
    private val editor: SharedPreferences.Editor = sharedPref.edit()

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sharedPref.getBoolean(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return sharedPref.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return sharedPref.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String?): String? {
        return sharedPref.getString(key, defValue)
    }

    /**
     * Callers must not modify the returned set, as SharedPreferences may hand back its own stored
     * instance.
     */
    fun getStringSet(key: String, defValue: Set<String>?): Set<String>? {
        return sharedPref.getStringSet(key, defValue)
    }

    fun prefsContain(key: String): Boolean {
        return sharedPref.contains(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).commit()
    }

    fun putBooleanAsync(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).commit()
    }

    fun putIntAsync(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value).commit()
    }

    fun putLongAsync(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }


    fun putString(key: String, value: String) {
        editor.putString(key, value).commit()
    }

    fun putStringAsync(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    fun putStringSet(key: String, value: Set<String>) {
        editor.putStringSet(key, value).commit()
    }

    fun putStringSetAsync(key: String, value: Set<String>) {
        editor.putStringSet(key, value).apply()
    }

    fun removeKey(key: String) {
        editor.remove(key).commit()
    }

    fun removeKeyAsync(key: String) {
        editor.remove(key).apply()
    }
}

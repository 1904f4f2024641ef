/*
 * Wraps one private preferences file for Boolean and string-set values. All writes go through a
 * single shared editor.
 */
package app.ui.fullimage

import android.content.Context
import android.content.SharedPreferences
import com.welneria.app.AppManager

internal object PreferencesStore {

  val prefs: SharedPreferences
  val editor: SharedPreferences.Editor

  init {
    prefs = AppManager.getInstance().getSharedPreferences("XXX", Context.MODE_PRIVATE)
    // The one editor is reused for every write, so a commit or apply also writes any edits still
    // pending from other calls.
    editor = prefs.edit()
  }

  operator fun get(key: String, defaultValue: Boolean): Boolean {
    return prefs.getBoolean(key, defaultValue)
  }

  operator fun get(key: String, set: Set<String>?): Set<String>? {
    return prefs.getStringSet(key, set)
  }

  fun putSync(key: String, value: Boolean) {
    // commit writes at once and blocks the caller; putAsync uses apply, which returns right away.
    editor.putBoolean(key, value).commit()
  }

  fun putAsync(key: String, value: Boolean) {
    editor.putBoolean(key, value).apply()
  }

  fun put(key: String, value: Set<String>) {
    editor.putStringSet(key, value).commit()
  }

  fun remove(key: String) {
    editor.remove(key).commit()
  }

}

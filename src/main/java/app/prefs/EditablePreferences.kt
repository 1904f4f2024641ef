package app.prefs

import android.content.SharedPreferences

/** A preferences store whose edits are made through an EditorWrapper. */
class EditablePreferences(val prefs: SharedPreferences) {
    fun edit(): EditorWrapper = EditorWrapper(prefs.edit())
}

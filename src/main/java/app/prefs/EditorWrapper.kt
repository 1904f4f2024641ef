package app.prefs

import android.content.SharedPreferences

/** Holds the editor of one EditablePreferences; callers stage, then apply or commit, on it. */
class EditorWrapper(@JvmField val editor: SharedPreferences.Editor)

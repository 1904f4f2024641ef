package com.welneria.app.services

import android.content.Context
import app.prefs.EditablePreferences
import com.welneria.app.AppManager

/** The app's settings store (e.g. the last exhibition purchase); log out clears all of it. */
object GuruSettings {
    @JvmStatic
    fun getPrefs(): EditablePreferences =
        EditablePreferences(AppManager.getInstance().getSharedPreferences("GuruSettings", Context.MODE_PRIVATE))
}

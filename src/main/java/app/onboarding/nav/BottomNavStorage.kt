/*
 * Holds the JSON converter and the preferences used to cache the navigation config.
 */
package app.onboarding.nav

import app.data.source.DataPreferences
import com.google.gson.Gson
import com.welneria.app.AppManager

class BottomNavStorage() {
  val gson = Gson()
  val prefs = DataPreferences(AppManager.getInstance())
}

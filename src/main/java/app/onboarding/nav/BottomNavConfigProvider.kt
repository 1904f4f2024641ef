package app.onboarding.nav

import com.welneria.app.gsv2.AbTestingManager
import com.welneria.app.gsv2.ui.onboarding.domain.models.Configuration
import com.welneria.app.gsv2.ui.onboarding.domain.models.ConfigurationBottomNav
import kotlin.math.max
import kotlin.math.min

class BottomNavConfigProvider() {
  private val store = BottomNavStorage()

  private val bottomNavLazy = lazy<ConfigurationBottomNav> {
    // The A/B config is used when it is ready; otherwise the cached JSON is used, and a parse
    // failure or no cached JSON (Gson reads "" as null) falls back to the default.
    val config = if (AbTestingManager.isInitialized) {
      AbTestingManager.bottomNav
    } else {
      try {
        val json = store.prefs.getString("configuration_bottom_nav", "") ?: ""
        store.gson.fromJson(json, ConfigurationBottomNav::class.java) ?: Configuration.DEFAULT_NAV_BAR_CONFIG
      } catch (e: Exception) {
        Configuration.DEFAULT_NAV_BAR_CONFIG
      }
    }

    // Clamped to 1..5 from the list size taken before duplicates are removed.
    val noOfScreens = min(max(config.screenOrder.size, 1), 5)

    val finalScreenOrder = config.screenOrder.distinct().toMutableList().apply {
      remove(ScreenType.INDV_SCREEN)
      remove(ScreenType.MENU_SCREEN)
      for (screen in listOf(
        ScreenType.BATTLE_SCREEN,
        ScreenType.CHALLENGE_SCREEN,
        ScreenType.TEAMS_SCREEN,
        ScreenType.PROFILE_SCREEN,
        ScreenType.STORE_SCREEN,
        ScreenType.LEARN_SCREEN,
        ScreenType.NOTIFICATION_SCREEN,
        ScreenType.INDV_SCREEN,
        ScreenType.MENU_SCREEN
      )) if (!contains(screen)) add(screen)
      // The result holds all nine screens exactly once: the configured order first, then the
      // missing tabs, with the two screens that are never tabs last.
    }
    // copy is positional, so it depends on the first two constructor parameters staying in this
    // order.
    val finalConfig = config.copy(noOfScreens, finalScreenOrder)

    // Committed so that a later run without A/B data reads this normalized config.
    store.prefs.setStringCommit("configuration_bottom_nav", store.gson.toJson(finalConfig))
    finalConfig
  }

  val bottomNav by bottomNavLazy
}

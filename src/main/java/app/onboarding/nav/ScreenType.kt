/*
 * Lists the app's screens, which the navigation config orders.
 */
package app.onboarding.nav

enum class ScreenType {
  LEARN_SCREEN,
  BATTLE_SCREEN,
  CHALLENGE_SCREEN,
  TEAMS_SCREEN,
  STORE_SCREEN,
  PROFILE_SCREEN,
  INDV_SCREEN,
  NOTIFICATION_SCREEN,
  MENU_SCREEN;
  
  companion object {
    /**
     * Reading this initializes BottomNavScreens and its provider if they were not already.
     */
    fun defaultScreen(): ScreenType = BottomNavScreens.config.bottomNav.defaultScreen
  }
}

/*
 * Resolves the bottom navigation once through a shared provider and answers index, tab-visibility
 * and fallback lookups from that fixed order.
 */
package app.onboarding.nav

import com.welneria.app.views.GuruBottomNavigationView

object BottomNavScreens {
  val config = BottomNavConfigProvider()
  
  private val screenOrder = config.bottomNav.screenOrder
  val betaBadge = config.bottomNav.betaBadge
  
  fun ScreenType.indexInNav(): Int = screenOrder.indexOf(this)
  
  /**
   * An index past the end falls back to the configured default screen.
   */
  fun screenAt(index: Int): ScreenType = screenOrder.getOrNull(index) ?: ScreenType.defaultScreen()
  
  /**
   * Only the first tabCount entries are tabs, so later screens are not visible.
   */
  fun isVisibleInNav(screen: ScreenType): Boolean =
      screenOrder.take(GuruBottomNavigationView.tabCount).contains(screen)
}

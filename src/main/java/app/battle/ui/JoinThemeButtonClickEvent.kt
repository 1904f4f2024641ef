/*
 * BaseMessage with the theme id, the theme name and the available battery count.
 */
package app.battle.ui

data class JoinThemeButtonClickEvent(val themeId: Long, val themeName: String, val availableBatteries: Int) : BaseMessage()

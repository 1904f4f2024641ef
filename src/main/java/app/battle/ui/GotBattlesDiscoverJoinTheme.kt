/*
 * BaseEffect carrying a single success flag for the result of joining a theme.
 */
package app.battle.ui

data class GotBattlesDiscoverJoinTheme(val success: Boolean) : BaseEffect()

/*
 * BaseAction carrying a single success flag for the result of leaving a theme.
 */
package app.battle.ui

data class GotBattleWaitingRoomLeaveBattleTheme(val success: Boolean) : BaseAction()

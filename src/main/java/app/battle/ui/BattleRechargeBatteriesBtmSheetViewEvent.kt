/*
 * BaseMessage carrying only the number of available batteries when the sheet is shown.
 */
package app.battle.ui

data class BattleRechargeBatteriesBtmSheetViewEvent(val availableBatteries: Int): BaseMessage()

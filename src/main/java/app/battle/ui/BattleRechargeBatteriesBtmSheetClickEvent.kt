/*
 * BaseMessage reporting a UI action with the available battery count and the time left until the
 * next recharge.
 */
package app.battle.ui

data class BattleRechargeBatteriesBtmSheetClickEvent(val uiAction: String, val availableBatteries: Int, val nextRechargeTimeLeft: Long): BaseMessage()

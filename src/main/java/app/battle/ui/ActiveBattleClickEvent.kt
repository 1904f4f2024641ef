/*
 * Data-class BaseMessage that pairs a UI action string with time-left, rank, vote and exposure
 * values.
 */
package app.battle.ui

data class ActiveBattleClickEvent(val uiAction: String, val timeLeft: Long, val rank: Int, val votes: Int, val exposure: Int): BaseMessage()

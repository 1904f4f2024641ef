/*
 * Message reporting a battle timeout, carrying the UI action as a string.
 */
package app.battle.ui

data class BattleTimeOutEvent(val uiAction: String,  ) : BaseMessage()

/*
 * Data-class BaseMessage holding only a UI action string, so equality compares just that string.
 */
package app.battle.ui

data class BattleCompletedClickEvent(val uiAction: String) : BaseMessage()

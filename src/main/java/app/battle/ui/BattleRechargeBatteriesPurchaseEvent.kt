/*
 * Message carrying the outcome of a battery recharge purchase as a string.
 */
package app.battle.ui

data class BattleRechargeBatteriesPurchaseEvent(
    val succeed: String,
) : BaseMessage()

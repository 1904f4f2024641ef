/*
 * Message for a voting click; its action defaults to null when none is given.
 */
package app.battle.ui

data class BattleVotingClickEvent(
    val uiAction: VotingUIAction? = null,

) : BaseMessage()

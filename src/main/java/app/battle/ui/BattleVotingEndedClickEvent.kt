/*
 * Message for an end-voting dialog click, with an optional action and a same-theme flag.
 */
package app.battle.ui

data class BattleVotingEndedClickEvent(
    val uiAction: EndVotingDialogUIAction? = null,
    val sameTheme: Boolean = false,
) : BaseMessage()

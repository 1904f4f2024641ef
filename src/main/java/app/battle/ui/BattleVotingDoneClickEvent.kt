/*
 * Message for finished voting: images voted, total images and a same-theme flag, all with zero or
 * false defaults.
 */
package app.battle.ui

data class BattleVotingDoneClickEvent(
    val votedImagesCounter: Int = 0,
    val totalImages: Int = 0,
    val sameTheme: Boolean = false,
) : BaseMessage()

/*
 * BaseMessage that carries a UI action string and a flag saying whether the themes match.
 */
package app.battle.ui

data class BattleOneOnOneVotingSelectedPhotoClickEvent(val uiAction: String, val sameTheme: Boolean) : BaseMessage()

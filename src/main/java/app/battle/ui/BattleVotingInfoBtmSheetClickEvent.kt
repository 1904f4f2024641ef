/*
 * Message opening an info bottom sheet for a theme, given its id and name.
 */
package app.battle.ui

data class BattleVotingInfoBtmSheetClickEvent(
    val themeId: Long,
    val themeName: String,
) : BaseMessage()

/*
 * Result flagging whether resetting the member status succeeded.
 */
package app.battle.ui

data class GotResetMemberStatusResponse(val success: Boolean) : BattleEmptyBase()

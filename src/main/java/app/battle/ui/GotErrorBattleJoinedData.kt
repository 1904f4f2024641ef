/*
 * Battle response carrying the error message from a failed battle join.
 */
package app.battle.ui

data class GotErrorBattleJoinedData(val errorMsg: String) : GotBattleResponse()

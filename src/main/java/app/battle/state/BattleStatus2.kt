/*
 * Pairs each battle status with its string form in value; the companion object is empty.
 */
package app.battle.state

enum class BattleStatus2(val value: String) {
    WAITING_FOR_BATTLE("waitingForBattleToStart"),
    IN_BATTLE("battleStarted"),
    BATTLE_TIMEOUT("battleTimeOut"),
    ERROR("reqFailure");

    companion object
}

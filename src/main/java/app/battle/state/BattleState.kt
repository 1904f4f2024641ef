/*
 * Battle phases, each paired with the string form held in value.
 */
package app.battle.state

enum class BattleState (val value: String) {
    NOT_JOINED("notJoined"),
    WAITING_FOR_BATTLE("waitingForBattles"),
    IN_BATTLE("inBattle"),
    COMPLETED_BATTLE("completedBattle"),
    NO_STATE("noState");

    companion object
}

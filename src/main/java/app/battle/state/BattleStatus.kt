/*
 * Lists the lifecycle statuses of a battle, including an error status.
 */
package app.battle.state

enum class BattleStatus {
    ACTIVE,
    FINALIZING,
    COMPLETED,
    ERROR
}

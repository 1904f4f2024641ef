/*
 * Enumerates the outcomes of a battle action: one success and six other cases.
 */
package app.battle.state

enum class BattleActionResult {
    SUCCESS,
    SHIELDED,
    MISSING_RESOURCE,
    TARGET_ALREADY_FROZEN,
    YOU_ARE_CURRENTLY_FROZEN,
    FROZEN_BACKFIRE,
    FAILED
}

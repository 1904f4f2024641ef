/*
 * Enum with one constant, so an exhaustive when over it needs only one branch.
 */
package app.battle.ui

enum class BattleEffectType {
    PAUSE_FREEZE,
}

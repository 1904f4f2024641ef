/*
 * Two-constant enum of FREEZE and SHIELD, held as a nullable field in GotBattleUiState.
 */
package app.battle.ui

enum class LottieState {
    FREEZE,
    SHIELD
}

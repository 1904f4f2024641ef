/*
 * GotBattleResponse holding a PowerUpState and a LottieState that may be null when no animation
 * applies.
 */
package app.battle.ui

data class GotBattleUiState(val battleUiState: PowerUpState, val lottieState: LottieState?) : GotBattleResponse()

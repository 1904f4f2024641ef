/*
 * Closed set of power-up states: none, shield or freeze with a Long time left, or a pause wrapping
 * an effect type.
 */
package app.battle.ui

sealed class PowerUpState {
    object NoPowerUp : PowerUpState()
    data class ShieldState(val timeLeft: Long): PowerUpState()
    data class FreezeState(val timeLeft: Long): PowerUpState()
    data class PauseState(val pauseState: BattleEffectType): PowerUpState()
}

package app.battle.ui

/**
 * Shield and Freeze carry a remaining time, while Pause carries an effect type instead.
 */
sealed class PowerUpState {
    object NoPowerUp : PowerUpState()
    data class Shield(val timeLeft: Long): PowerUpState()
    data class Freeze(val timeLeft: Long): PowerUpState()
    data class Pause(val pauseState: BattleEffectType): PowerUpState()
}

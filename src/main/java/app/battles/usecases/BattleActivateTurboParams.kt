/*
 * Carries the turbo id string as a single-field parameter object.
 */
package app.battles.usecases

data class BattleActivateTurboParams(
    val turboId: String
)

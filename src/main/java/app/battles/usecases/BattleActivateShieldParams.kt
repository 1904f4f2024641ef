/*
 * Carries the shield type string as a single-field parameter object.
 */
package app.battles.usecases

data class BattleActivateShieldParams(
    val shieldType: String
)

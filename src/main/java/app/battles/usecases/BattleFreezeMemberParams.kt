/*
 * Carries the id of the member to freeze as a parameter object.
 */
package app.battles.usecases

data class BattleFreezeMemberParams(
    val memberIdToFreeze: String
)

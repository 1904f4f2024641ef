/*
 * Sealed parent for battle response results, so `when` over them can be exhaustive.
 */
package app.battle.ui

sealed class GotBattleResponse : BattleEmptyBase()

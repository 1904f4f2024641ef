/*
 * Singleton Dismissed value with no data, compared by identity.
 */
package app.battle.ui

object Dismissed : BattleEmptyBase()

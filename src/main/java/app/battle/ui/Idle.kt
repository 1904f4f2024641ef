/*
 * Singleton idle value that carries no data.
 */
package app.battle.ui

object Idle : BattleEventBase()

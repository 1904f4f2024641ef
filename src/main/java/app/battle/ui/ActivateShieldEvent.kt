/*
 * Stateless singleton response. Every reference is the same instance, so identity equality is
 * enough.
 */
package app.battle.ui

object ActivateShieldEvent : GotBattleResponse()

/*
 * Stateless singleton response whose equality is the identity of its single instance.
 */
package app.battle.ui

object IdleShieldEvent : GotBattleResponse()

/*
 * Stateless singleton for the empty state, with no fields.
 */
package app.battle.ui

object NoStateEvent : BattleEmptyBase()

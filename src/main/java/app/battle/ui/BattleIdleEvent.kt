/*
 * Singleton BaseMessage with no fields, so every reference is the same shared instance.
 */
package app.battle.ui

object BattleIdleEvent : BaseMessage()

/*
 * Singleton BaseEvent without fields, so one shared instance stands for this state.
 */
package app.battle.ui

object BattleIdleState : BaseEvent()

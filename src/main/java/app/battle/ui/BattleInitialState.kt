package app.battle.ui

/**
 * Singleton subclass of sealed BattleEmptyBase, matchable in a when branch without an is-check.
 */
object BattleInitialState : BattleEmptyBase()

/*
 * Sealed base with no members, letting when expressions over its subclasses be exhaustive.
 */
package app.battle.ui

sealed class BattleEmptyBase

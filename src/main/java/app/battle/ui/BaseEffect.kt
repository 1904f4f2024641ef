/*
 * Sealed root for effect types such as Dismiss, so `when` checks over them can be exhaustive.
 */
package app.battle.ui

sealed class BaseEffect

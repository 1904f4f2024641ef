/*
 * Sealed root for action types; Kotlin limits its subclasses to this module and package.
 */
package app.battle.ui

sealed class BaseAction

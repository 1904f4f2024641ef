/*
 * Sealed BaseEffect subtype with no members, so its subclasses form a closed set.
 */
package app.battle.ui

sealed class HeaderBinding : BaseEffect()

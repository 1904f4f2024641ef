/*
 * Singleton effect; its one shared instance carries no data and compares by identity.
 */
package app.battle.ui

object Dismiss: BaseEffect()

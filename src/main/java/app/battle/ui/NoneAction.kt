/*
 * Singleton action meaning no action, compared by identity.
 */
package app.battle.ui

object NoneAction: BaseAction()

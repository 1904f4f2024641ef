/*
 * Stateless singleton event that carries no data beyond its type.
 */
package app.battle.ui

object InactiveEvent : BaseEvent()

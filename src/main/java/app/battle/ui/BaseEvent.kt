/*
 * Sealed root for event types; its subclasses must share this module and package.
 */
package app.battle.ui

sealed class BaseEvent

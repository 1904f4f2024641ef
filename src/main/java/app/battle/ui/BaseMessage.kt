/*
 * Sealed root for the battle messages declared here, letting `when` over them be exhaustive.
 */
package app.battle.ui

sealed class BaseMessage

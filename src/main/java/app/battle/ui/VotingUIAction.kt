package app.battle.ui

/**
 * The ui_action of a tap on the voting screen. No screen passes one: the event is sent without it.
 */
enum class VotingUIAction(val value: String)

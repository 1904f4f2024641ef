package app.battle.ui

/**
 * The ui_action of a tap on the done-voting dialog. No screen passes one: the event is sent
 * without it.
 */
enum class EndVotingDialogUIAction(val value: String)

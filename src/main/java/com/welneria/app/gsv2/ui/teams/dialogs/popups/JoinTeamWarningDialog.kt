package com.welneria.app.gsv2.ui.teams.dialogs.popups

/**
 * The warning before joining another team while in one. Its flag marks a team left only to move
 * to another one, so the teams screen does not reload as if the user had simply left.
 */
class JoinTeamWarningDialog {
    companion object {
        var leavedTeamInOrderToMoveToAnotherTeam = false
    }
}

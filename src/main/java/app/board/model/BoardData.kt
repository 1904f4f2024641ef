/*
 * Pairs optional league data with optional team data; either may be null.
 */
package app.board.model

data class BoardData(
    var leagueData: LeagueData?,
    var teamGlobalData: TeamGlobalData?,
)

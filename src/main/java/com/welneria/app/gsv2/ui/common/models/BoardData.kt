/*
 * Pairs nullable league and team-global data, both reassignable.
 */
package com.welneria.app.gsv2.ui.common.models

data class BoardData(
    var leagueData: LeagueData?,
    var teamGlobalData: TeamGlobalData?
)

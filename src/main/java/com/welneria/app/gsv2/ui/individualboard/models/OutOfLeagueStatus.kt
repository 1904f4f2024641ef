/*
 * A closed set of three status cases, each passing itself as the type parameter. The first two
 * hold only nullable strings, while Pending holds a nullable season and league.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.app.gsv2.ui.common.models.League
import com.welneria.app.gsv2.ui.common.models.Season

sealed class OutOfLeagueStatus<T>{
    data class InActiveInLeague(val leagueBadge: String?, val participateReq: String?): OutOfLeagueStatus<InActiveInLeague>()
    data class InActiveNotInLeague(val minLevelReq: String?): OutOfLeagueStatus<InActiveNotInLeague>()
    data class Pending(val season: Season?, val league: League?): OutOfLeagueStatus<Pending>()
}

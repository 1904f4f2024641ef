/*
 * Groups the values for a league heading: badge URL, league and sub-states, title, progression
 * state, bucket sub-name and a closeDate Long, all mutable and nullable.
 */
package com.welneria.app.gsv2.ui.common.models

import com.welneria.app.gsv2.ui.teams.enums.BucketsSubStates
import com.welneria.app.gsv2.ui.teams.enums.LeaguesStates
import com.welneria.app.gsv2.ui.teams.enums.ProgressionState

data class LeagueHeader(
    var badgeUrl: String?,
    var leagueState: LeaguesStates?,
    var title: String?,
    var progressionState: ProgressionState?,
    var subState: BucketsSubStates?,
    var bucketSubName: String?,
    var closeDate: Long?
)

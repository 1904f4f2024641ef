/*
 * Mutable pair of team privacy and bucket sub-state; both may be null, and data-class equality
 * compares both.
 */
package com.welneria.app.gsv2.ui.common.models

import com.welneria.app.gsv2.ui.teams.enums.BucketsSubStates
import com.welneria.app.gsv2.ui.teams.enums.TeamPrivacy

data class TeamGlobalData(
        var teamPrivacy: TeamPrivacy?,
        var bucketsSubStates: BucketsSubStates?
)

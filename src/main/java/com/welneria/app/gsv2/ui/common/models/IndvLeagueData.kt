/*
 * Adds a nullable country and membRankLevel string to the progression state that LeagueData holds.
 */
package com.welneria.app.gsv2.ui.common.models

import com.welneria.app.gsv2.ui.teams.enums.ProgressionState
import com.welneria.app.gsv2.ui.teams.models.Country

class IndvLeagueData(
    var country: Country?,
    var membRankLevel: String?,
    lState: ProgressionState?
) : LeagueData(lState)

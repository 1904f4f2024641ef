/*
 * Adds mutable team privacy and chest image URL to LeagueData, passing the progression state to
 * the LeagueData constructor.
 */
package com.welneria.app.gsv2.ui.common.models

import com.welneria.app.gsv2.ui.teams.enums.ProgressionState
import com.welneria.app.gsv2.ui.teams.enums.TeamPrivacy

class TeamLeagueData(
        var teamPrivacy: TeamPrivacy?,
        var chestImageUrl: String?,
        state: ProgressionState?
) : LeagueData(state)

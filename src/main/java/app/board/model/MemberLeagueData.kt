/*
 * Extends LeagueData with a country and a rank level.
 */
package app.board.model

import com.welneria.domain.common.models.remote.Country
import com.welneria.domain.features.teams.models.remote.ProgressionState

/**
 * progressionState is a plain parameter handed to LeagueData, so the value is stored only in the
 * superclass property.
 */
class MemberLeagueData(
    var country: Country?,
    var membRankLevel: String?,
    progressionState: ProgressionState?,
) : LeagueData(progressionState)

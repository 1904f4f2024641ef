/*
 * Extends LeagueData by forwarding progressionState to its constructor, and adds mutable, nullable
 * team privacy and chest image URL fields.
 */
package app.board.model

import com.welneria.domain.features.teams.models.remote.ProgressionState
import com.welneria.domain.features.teams.models.remote.TeamPrivacy

class TeamChestData(
    var teamPrivacy: TeamPrivacy?,
    var chestImageUrl: String?,
    progressionState: ProgressionState?,
) : LeagueData(progressionState)

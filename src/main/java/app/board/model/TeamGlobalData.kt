/*
 * Pairs a team's privacy with its buckets sub-state; both are mutable and nullable, so either may
 * be absent.
 */
package app.board.model

import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.TeamPrivacy

data class TeamGlobalData(
    var teamPrivacy: TeamPrivacy?,
    var bucketsSubStates: BucketsSubStates?,
)

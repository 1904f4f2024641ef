/*
 * Groups the nullable display fields for one league header: badge, state, title, progression,
 * sub-state, sub-name and close time.
 */
package app.board.model

import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.LeaguesStates
import com.welneria.domain.features.teams.models.remote.ProgressionState

/**
 * As a data class, equal fields make equal headers, and copy() changes single fields.
 */
data class LeagueHeader(
    var badgeUrl: String?,
    var leagueState: LeaguesStates?,
    var title: String?,
    var progressionState: ProgressionState?,
    var subState: BucketsSubStates?,
    var bucketSubName: String?,
    var closeDate: Long?,
)

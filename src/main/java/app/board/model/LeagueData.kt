/*
 * Open base holding a nullable ProgressionState that subclasses pass up.
 */
package app.board.model

import com.welneria.domain.features.teams.models.remote.ProgressionState

open class LeagueData(
    var progressionState: ProgressionState?,
)

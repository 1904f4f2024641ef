/*
 * Models a league result where the user takes part, with the board rows and the user's own entry.
 */
package app.board.model

import app.auth.model.MatchStatus
import com.welneria.domain.common.models.remote.FeatureMessage

/**
 * The type argument is BoardAdapterData, but the rows are held in the nullable adapterData
 * property.
 */
data class Participate(
    override val featureMessage: List<FeatureMessage>?,
    val adapterData: BoardAdapterData?,
    val mItem: MemberOrTeam?,
    override val leagueId: String?,
    override val status: MatchStatus?,
) : ParticipationData<BoardAdapterData>(leagueId, status)

/*
 * Models a league result where the user does not take part and carries the reason as a
 * ParticipateState.
 */
package app.board.model

import app.auth.model.MatchStatus
import com.welneria.domain.common.models.remote.FeatureMessage

/**
 * leagueId and status override the parent's open properties and are also passed to its
 * constructor.
 */
data class NotParticipate(
    override val featureMessage: List<FeatureMessage>?,
    val data: ParticipateState<*>,
    override val leagueId: String?,
    override val status: MatchStatus?,
) : ParticipationData<ParticipateState<*>>(leagueId, status)

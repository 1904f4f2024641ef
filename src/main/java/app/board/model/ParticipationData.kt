/*
 * Sealed root for participation results, holding a league id, a match status and feature messages.
 */
package app.board.model

import app.auth.model.MatchStatus
import com.welneria.domain.common.models.remote.FeatureMessage

/**
 * Subclasses override leagueId and status and must supply featureMessage.
 */
sealed class ParticipationData<T>(open val leagueId: String?, open val status: MatchStatus?) {
    abstract val featureMessage: List<FeatureMessage>?
}

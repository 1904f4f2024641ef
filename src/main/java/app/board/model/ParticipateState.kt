/*
 * Lists the sealed reasons for not taking part: inactive outside a league, inactive inside one, or
 * pending a season.
 */
package app.board.model

import com.welneria.domain.features.board.models.remote.League
import com.welneria.domain.features.board.models.remote.Season

/**
 * Each subclass passes itself as T, so the type argument names the concrete state; NotParticipate
 * stores it as ParticipateState<*>.
 */
sealed class ParticipateState<T> {
    data class InActiveNotInLeague(
        val minLevelReq: String?,
    ) : ParticipateState<InActiveNotInLeague>()

    data class InActiveInLeague(
        val leagueBadge: String?,
        val participateReq: String?,
    ) : ParticipateState<InActiveInLeague>()

    data class Pending(val season: Season?, val league: League?) :
        ParticipateState<Pending>()
}

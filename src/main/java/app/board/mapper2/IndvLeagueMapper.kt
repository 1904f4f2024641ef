/*
 * Turns an IndvLeagueResponse into the domain IndvLeague by walking its nested, nullable fields
 * and handing each leaf to the BoardMapper helpers. A null field at any level becomes null in the
 * result rather than raising an error, so callers must expect partial data.
 */
package app.board.mapper2

import app.board.mapper.BoardMapper.toBoardConfig
import app.board.mapper.BoardMapper.toFeatureMessage
import app.board.mapper.BoardMapper.toLeagueMember
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.board.json.IndvLeagueResponse
import com.welneria.domain.features.board.models.remote.IndvLeague
import com.welneria.domain.features.board.models.remote.MemberData
import com.welneria.domain.features.board.models.remote.MembersBuckets

object IndvLeagueMapper {
    fun toDomain(response: IndvLeagueResponse) = IndvLeague(
        state = response.state?.toDomain(),
        data = response.data?.let {
            MemberData(
                buckets = it.buckets?.let {
                    MembersBuckets(
                        drop = it.drop?.mapNotNull {
                            // Null entries inside each bucket list are skipped by mapNotNull, so
                            // drop = [a, null, b] yields two members, while a null drop list stays
                            // null rather than becoming empty.
                            it?.let { toLeagueMember(it) }
                        },
                        promote = it.promote?.mapNotNull {
                            it?.let { toLeagueMember(it) }
                        },
                        stay = it.stay?.mapNotNull {
                            it?.let { toLeagueMember(it) }
                        }
                    )
                },
                boardConfig = it.boardConfig?.let { toBoardConfig(it) },
                popupMessages = it.popupMessages?.map { toFeatureMessage(it) },
                mItem = it.myItem?.let { toLeagueMember(it) }
            )
        }
    )
}

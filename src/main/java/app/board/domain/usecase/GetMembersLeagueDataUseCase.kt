/*
 * Turns the league response from the board repository into a participation result for the current
 * member. invoke fetches the league once and picks a result from the season status, then the
 * member's league status. For active members it also builds an ordered list of typed rows with
 * buildBoardAdapterData. Member rows come from the two extension functions, which turn league
 * members into MemberOrTeam entries. Each entry is flagged as the viewer's own by comparing its id
 * with the current member id from the remote data source. A failed fetch and an unmatched status
 * both yield null.
 */
package app.board.domain.usecase

import app.auth.model.MatchStatus
import app.board.data.repository.BoardRepository
import app.board.model.BoardAdapterData
import app.board.model.BoardData
import app.board.model.ItemData
import app.board.model.LeagueHeader
import app.board.model.MemberLeagueData
import app.board.model.MemberOrTeam
import app.board.model.NotParticipate
import app.board.model.Participate
import app.board.model.ParticipateState
import app.board.model.ParticipationData
import app.board.model.Score
import app.data.source2.RemoteDataSource2
import app.result.Result
import app.usecase.Invoker
import com.welneria.domain.features.board.models.remote.LeagueMember
import com.welneria.domain.features.board.models.remote.MemberData
import com.welneria.domain.features.teams.models.remote.ProgressionState
import javax.inject.Inject

class GetMembersLeagueDataUseCase @Inject constructor(
    private val boardRepository: BoardRepository,
    private val userRepository: RemoteDataSource2
) : Invoker<Unit, ParticipationData<*>?>() {

    /**
     * Wraps each member as a row of type 3, the type every member row uses. A null list gives null
     * rather than an empty list, so callers apply orEmpty.
     */
    fun List<LeagueMember>?.toMemberItems() =
        this?.map {
            ItemData(
                type = 3,
                any = it.toLeagueMemberItem()
            )
        }

    fun LeagueMember?.toLeagueMemberItem(): MemberOrTeam? {
        // This is read on every call, so each row is checked against the current member, and
        // isItMyItem is true only when the ids match.
        val currentUserId = userRepository.currentMember().id
        return this?.let {
            MemberOrTeam(
                id = it.id,
                rankPos = it.league?.rank?.position,
                avatarUrl = it.avatar,
                title = it.name,
                score = Score(
                    points = it.league?.rank?.score?.toIntOrNull() ?: 0, img = null
                ),
                isItMyItem = it.id == currentUserId,
                boardData = BoardData(
                    leagueData = MemberLeagueData(
                        country = it.country,
                        membRankLevel = it.levelName,
                        progressionState = it.league?.rank?.status
                    ), teamGlobalData = null
                )
            )
        }
    }

    override suspend fun invoke(params: Unit): ParticipationData<*>? {
        return when (val result = boardRepository.getLeague()) {
            is Result.Success -> {
                // The id comes from the member's own league entry and becomes null if any link in
                // that chain is missing.
                val leagueId = result.data.data?.mItem?.league?.id?.toString()
                val league = result.data
                val state = league.state
                val status = state?.status
                val memberData = league.data
                when {
                    // A pending season takes precedence over the participation status
                    memberData?.boardConfig?.season?.status == MatchStatus.PENDING -> NotParticipate(
                        memberData.popupMessages,
                        ParticipateState.Pending(
                            memberData.boardConfig.season,
                            memberData.boardConfig.league
                        ),
                        leagueId,
                        status
                    )

                    // Only this branch builds the full board rows and the member's own row for
                    // display.
                    status == MatchStatus.ACTIVE_IN_LEAGUE -> {
                        val popupMessages = memberData!!.popupMessages
                        Participate(
                            popupMessages,
                            buildBoardAdapterData(memberData),
                            memberData.mItem.toLeagueMemberItem(),
                            leagueId,
                            status
                        )
                    }

                    // The badge and name are read null-safely, so missing league data still gives
                    // a NotParticipate result with null fields.
                    status == MatchStatus.INACTIVE_IN_LEAGUE -> NotParticipate(
                        memberData?.popupMessages,
                        ParticipateState.InActiveInLeague(
                            memberData?.boardConfig?.league?.badgeUrl,
                            memberData?.boardConfig?.league?.name
                        ),
                        leagueId,
                        status
                    )

                    // Both statuses share one state, which carries the message from the response
                    // state.
                    status == MatchStatus.COMING_SOON || status == MatchStatus.INACTIVE_NOT_IN_LEAGUE -> NotParticipate(
                        memberData?.popupMessages,
                        ParticipateState.InActiveNotInLeague(state?.message),
                        leagueId,
                        status
                    )

                    else -> null
                }
            }
            is Result.Error -> null
        }
    }

    // Header, promoted members, promote divider, staying members, then the drop section if any
    private fun buildBoardAdapterData(memberData: MemberData): BoardAdapterData {
        // Rows go in a fixed order: type 0 is the header and type 2 marks the dividers.
        val items = ArrayList<ItemData>()
        val boardConfig = memberData.boardConfig
        val header = ItemData(
            type = 0,
            any = LeagueHeader(
                badgeUrl = boardConfig?.league?.badgeUrl,
                leagueState = boardConfig?.league?.leagueState,
                title = boardConfig?.league?.name,
                progressionState = memberData.mItem?.league?.rank?.status,
                subState = boardConfig?.league?.bucketSubState,
                bucketSubName = boardConfig?.league?.bucketSubName,
                closeDate = boardConfig?.season?.closeDate
            )
        )
        val promoteMembers = memberData.buckets?.promote.toMemberItems()
        // The promote divider is always added, even when no members are promoted.
        val promoteDivider = ItemData(type = 2, any = ProgressionState.PROMOTE)
        val stayMembers = memberData.buckets?.stay.toMemberItems()
        val dropDivider = ItemData(type = 2, any = ProgressionState.DROP)
        val dropMembers = memberData.buckets?.drop.toMemberItems()
        items.add(header)
        items.addAll(promoteMembers.orEmpty())
        items.add(promoteDivider)
        items.addAll(stayMembers.orEmpty())
        // The drop divider appears only when drop has members. For example, 2 promoted, 0 staying
        // and 0 dropped give 4 rows: the header, two members and the promote divider.
        if (!dropMembers.isNullOrEmpty()) {
            items.add(dropDivider)
            items.addAll(dropMembers.orEmpty())
        }
        return BoardAdapterData(items)
    }
}

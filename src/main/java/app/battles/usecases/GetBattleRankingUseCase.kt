/*
 * Fetches battle rankings and merges them by member id into the ranking map held by the caller's
 * state, then maps all stored entries to UI rows. Under PAUSE_FREEZE only the actions of stored
 * members change. On first use the current user's row moves to the top and rankings are
 * renumbered.
 */
package app.battles.usecases

import timber.log.Timber
import app.battle.repository.BattlesRepository
import app.battle.ui.BattleEmptyBase
import app.battle.ui.BattleEffectType
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotRankingBattle
import app.board.mapper.BoardMapper
import app.data.source2.RemoteDataSource2
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import app.battle.state.BattleState
import com.welneria.domain.features.battles.models.remote.BattleRanking
import javax.inject.Inject

class GetBattleRankingUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository,
    private val userRepository: RemoteDataSource2
) : Invoker<GetBattleRankingUseCaseParams, BattleEmptyBase>() {
    override suspend fun invoke(params: GetBattleRankingUseCaseParams): BattleEmptyBase {
        when (val rankings = battlesRankingsOf()) {
            is Result.Success -> {

                val battlesRankingList = rankings.data
                // This map is updated in place, so merged entries stay in the caller's state and
                // carry over to later calls that pass it.
                val battlesRankingMap = params.battleRankingState.battlesRankingMap

                battlesRankingList.forEach { ranking ->
                    // While frozen, keep the stored entry and only take over the new actions
                    if(params.pauseState == BattleEffectType.PAUSE_FREEZE) {
                        // A member not yet stored is skipped while frozen, so a freeze adds no
                        // rows; image, votes and member are kept.
                        val current = battlesRankingMap[ranking.member.id]
                        current?.let {
                            battlesRankingMap.put(ranking.member.id, BattleRanking(current.image, current.votes, current.member, ranking.actions))
                        }
                    } else {
                        // Outside a freeze the fetched entry replaces the stored one, and members
                        // absent from this fetch keep their old entry.
                        battlesRankingMap.put(ranking.member.id, ranking)
                    }
                }

                var data = BoardMapper.toBattleRankingUis(battlesRankingMap.values.toList(), userRepository)

                if(params.isFirstUse) {
                    // Move the current user's entry to the top and renumber the list
                    val index = data.indexOfFirst { it.isMe }

                    val dataToReorder = data.toMutableList()
                    // Without an isMe row the order stays unchanged, but renumbering below still
                    // runs.
                    if (index >= 0) {
                        val element = dataToReorder.removeAt(index)
                        dataToReorder.add(0, element)
                    }


                    // Example: rows [A, B, Me] become [Me, A, B] with rankings 1, 2, 3, matching
                    // descriptions, and votes set to 0.
                    data = dataToReorder.mapIndexed { i, battlesRankingUI -> battlesRankingUI.copy(votes = 0, ranking = i+1, rankingDescription = "${i+1}") }
                }

                Timber.d("GotRankingBattle")

                return GotRankingBattle(memberStatusTypes = BattleState.IN_BATTLE, battleRanking = data)
            }
            is Result.Failure -> {
                insertLogsUseCase.invoke(FetchingErrorLog(rankings.exception))
                return GotErrorBattleJoinedData(rankings.exception.message ?: "")
            }
        }
    }

    private suspend fun battlesRankingsOf() = battlesRepository.getBattleRanking()
}

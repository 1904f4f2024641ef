/*
 * Submits a one-versus-one battle vote through the repository and turns the result into a
 * GotBattleResponse. The caller's Param fields go to post1v1BattleVote in declaration order.
 * Success builds GotBattleVotesFeedback from the voted image plus the returned feedback and submit
 * time. Failure is logged and becomes GotErrorBattleJoinedData.
 */
package app.battles.usecases

import app.battle.repository.BattlesRepository
import app.battle.ui.GotBattleResponse
import app.battle.ui.GotBattleVotesFeedback
import app.battle.ui.GotErrorBattleJoinedData
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import app.usecase.Invoker
import javax.inject.Inject

class PostBattle1v1VoteUseCase @Inject constructor(
    private val insertLogsUseCase: InsertLogsUseCase,
    private val battlesRepository: BattlesRepository
) : Invoker<PostBattle1v1VoteUseCase.Param, GotBattleResponse>() {

    /**
     * Groups the vote inputs. votedImage is both sent to the repository and echoed back in the
     * success response.
     */
    data class Param(
        val votedImage: String,
        val viewedImageId: String,
        val isNewSession: Boolean
    )

    override suspend fun invoke(param: Param): GotBattleResponse {
        val voteRes =
            battlesRepository.post1v1BattleVote(
                param.votedImage,
                param.viewedImageId,
                param.isNewSession
            )
        return when (voteRes) {
            is Result.Failure -> {
                insertLogsUseCase(FetchingErrorLog(voteRes.exception))
                GotErrorBattleJoinedData(
                    voteRes.exception.message ?: ""
                )
            }
            is Result.Success -> {
                GotBattleVotesFeedback(
                    param.votedImage,
                    voteRes.data.feedback,
                    voteRes.data.submitAt,
                    0
                )
            }
        }
    }
}

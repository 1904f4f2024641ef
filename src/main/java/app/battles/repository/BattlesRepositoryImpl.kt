package app.battles.repository

import app.battle.repository.BattlesRepository
import app.battle.state.BattleBatteries
import app.battle.state.BattleRankingActions
import app.battle.state.BattleRankingActivateShilledState
import app.battle.state.BattleRankingCompleted
import app.battle.state.BattleRankingFreezeMember
import app.battle.state.BattleState
import app.battle.state.BattleVoting
import app.battle.state.BattleWaitingRoom
import app.battle.state.ExposureFormula
import app.battle.ui.BaseEvent
import app.battle.ui.BaseMessage
import app.battle.ui.GotJoinedBattle
import app.battle.ui.JoinBattleThemeEvent
import app.battle.ui.VotingFeedbackModel
import app.battles.datasource.BattlesRemoteDataSourceImpl
import app.result.Result
import com.welneria.data.features.battles.models.toDomain
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.battles.models.remote.BattleRanking
import com.welneria.domain.features.battles.models.remote.BattlesConfig
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import javax.inject.Inject

/**
 * The only state is the data source handed in through the constructor. This class keeps no cache,
 * so each call to any method here reaches the data source again, and two calls in a row make two
 * requests from this side.
 */
class BattlesRepositoryImpl
@Inject
constructor(
    private val battlesRemoteDataSourceImpl: BattlesRemoteDataSourceImpl,
) : BattlesRepository {

    // @JvmField exposes each of these as a plain static field to Java, with no getter or setter.
    // Because they are var and live in the companion, any code in the process can change them at
    // runtime, and the change is seen by every reader at once.
    companion object {
        /**
         * Starts at 1. Nothing guards the assignment, so any Int, including zero or a negative
         * number, can be stored here.
         */
        @JvmField
        var defaultVersion: Int = 1
        /**
         * Starts false and stays so until some other code assigns it.
         */
        @JvmField
        var isEnabled: Boolean = false
        /**
         * Starts false and, like the other two, is shared process-wide rather than per repository
         * instance.
         */
        @JvmField
        var RESETTING_BATTLES_AFTER_NO_BATTLE: Boolean = false
    }

    // This is the pattern most methods below follow. The when has no else branch, so it is
    // exhaustive over Success and Failure, and adding another Result subtype would stop this from
    // compiling until each method handles it.
    override suspend fun getBattleRanking(): Result<List<BattleRanking>> =
        when (val result = battlesRemoteDataSourceImpl.fetchBattleRankingRunning()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    // Catching Exception keeps the original exception inside Failure, so the
                    // caller can still check its type and message. Only the mapping step is inside
                    // the try; a throw from the data-source call itself is not caught here.
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // Same flow as getBattleRanking, but the payload is converted to a single
    // BattleRankingCompleted object rather than a list.
    override suspend fun getBattleRankingCompleted(): Result<BattleRankingCompleted> =
        when (val result = battlesRemoteDataSourceImpl.fetchBattleRankingCompleted()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    override suspend fun getBattleVoting(): Result<BattleVoting> =
        when (val result = battlesRemoteDataSourceImpl.fetchBattleVoting()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The data source's joined-battle response is mapped into GotJoinedBattle, the UI-side model,
    // rather than into a remote domain model.
    override suspend fun getJoinedActiveBattles(): Result<GotJoinedBattle> =
        when (val result = battlesRemoteDataSourceImpl.fetchJoinedBattle()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // Whatever the leave call returns on success is dropped. The caller learns only whether it
    // succeeded, or the failure's exception.
    override suspend fun postLeaveBattleTheme(): Result<Unit> =
        when (val result = battlesRemoteDataSourceImpl.leaveThemeResult()) {
            is Result.Success ->
                try {
                    // Success here always carries Unit, no matter what payload the data source
                    // returned.
                    val data = Unit
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    override suspend fun getBattleActions(): Result<BattleRankingActions> =
        when (val result = battlesRemoteDataSourceImpl.fetchBattleActions()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    override suspend fun getWaitingRoomStatus(): Result<BattleWaitingRoom> =
        when (val result = battlesRemoteDataSourceImpl.fetchWaitingRoomStatus()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // This has the same shape as postLeaveBattleTheme: a successful reset gives Success(Unit), and
    // a failure passes its exception through.
    override suspend fun postResetMemberStatus(): Result<Unit> =
        when (val result = battlesRemoteDataSourceImpl.resetMemberStatusResult()) {
            is Result.Success ->
                try {
                    val data = Unit
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The join event is passed to the data source's submitVoting call. With no try block, success
    // maps straight to Unit and failure keeps its exception.
    override suspend fun postJoinBattleTheme(theme: JoinBattleThemeEvent): Result<Unit> =
        when (val result = battlesRemoteDataSourceImpl.submitVoting(theme)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> Result.Failure(result.exception)
        }

    // Completed battles the member joined are converted to BattleJoined; a failing conversion
    // becomes Failure.
    override suspend fun getJoinedCompletedBattles(): Result<BattleJoined> =
        when (val result = battlesRemoteDataSourceImpl.fetchMyCompletedBattle()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The config response is converted to BattlesConfig, and a failed fetch keeps its exception
    // unchanged.
    override suspend fun getBattlesConfig(): Result<BattlesConfig> =
        when (val result = battlesRemoteDataSourceImpl.fetchBattlesConfig()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    override suspend fun getExposureFormula(): Result<ExposureFormula> =
        when (val result = battlesRemoteDataSourceImpl.fetchExposureFormula()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The overall battles status is converted to BattleState, and a failed fetch keeps its
    // exception unchanged.
    override suspend fun getBattlesStatus(): Result<BattleState> =
        when (val result = battlesRemoteDataSourceImpl.fetchBattlesStatus()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The members' battery response is converted to BattleBatteries, with mapping errors returned
    // as Failure.
    override suspend fun getMemberBatteries(): Result<BattleBatteries> =
        when (val result = battlesRemoteDataSourceImpl.fetchMembersBattery()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // votedImageId, viewedImageId and isNewSession are passed through unchanged and in the same order. The vote
    // response is mapped into the model the UI uses for feedback.
    override suspend fun post1v1BattleVote(
        votedImageId: String,
        viewedImageId: String,
        isNewSession: Boolean,
    ): Result<VotingFeedbackModel> =
        when (val result = battlesRemoteDataSourceImpl.submitOneVsOneVotingResult(votedImageId, viewedImageId, isNewSession)) {
            is Result.Success ->
                try {
                    // For example, if the source returns Success with a vote response, the caller
                    // gets Success holding the converted VotingFeedbackModel. If that conversion
                    // throws, the caller gets Failure with that exception instead.
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The discover-themes response is converted into a list of BattlesTheme, and a failed mapping
    // gives Failure rather than a partial list.
    override suspend fun getBattlesDiscoverThemes(): Result<List<BattlesTheme>> =
        when (val result = battlesRemoteDataSourceImpl.fetchDiscoverThemes()) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // The shieldType is forwarded as given, with no check for blank or empty values.
    override suspend fun postBattleActivateShield(shieldType: String): Result<BattleRankingActivateShilledState> =
        when (val result = battlesRemoteDataSourceImpl.activateBattleShieldResult(shieldType)) {
            is Result.Success ->
                try {
                    // The activation response is converted into BattleRankingActivateShilledState,
                    // so the caller receives the resulting shield state rather than just Unit.
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // battleId is forwarded unchanged, and the switch response payload is not used. Success always
    // yields Unit.
    override suspend fun postBattleSwitchPhoto(battleId: String): Result<Unit> =
        when (val result = battlesRemoteDataSourceImpl.switchBattleImageResult(battleId)) {
            is Result.Success ->
                try {
                    val data = Unit
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // memberId is forwarded unchanged, and the freeze response is converted into
    // BattleRankingFreezeMember.
    override suspend fun postBattleFreezeMember(memberId: String): Result<BattleRankingFreezeMember> =
        when (val result = battlesRemoteDataSourceImpl.freezeBattleMemberResult(memberId)) {
            is Result.Success ->
                try {
                    val data = result.data.toDomain()
                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }

            is Result.Failure -> Result.Failure(result.exception)
        }

    // Like postJoinBattleTheme, there is no mapping step, so success maps straight to Unit and
    // failure keeps its exception.
    override suspend fun postBattleActivateTurbo(battleId: String): Result<Unit> =
        when (val result = battlesRemoteDataSourceImpl.activateBattleTurboResult(battleId)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> Result.Failure(result.exception)
        }

    // This method does not suspend and returns nothing. The message goes to the data source's
    // onBattleVoteEvent, so any effect shows only through the data source's own state or streams.
    override fun updateBattleState(eventType: BaseMessage) {
        battlesRemoteDataSourceImpl.onBattleVoteEvent(eventType)
    }

    // This pairs with updateBattleState but routes the other way by name. A BaseEvent goes to
    // onBattleStateEvent, while a BaseMessage goes to onBattleVoteEvent.
    override fun updateBattle(eventType: BaseEvent) {
        battlesRemoteDataSourceImpl.onBattleStateEvent(eventType)
    }
}

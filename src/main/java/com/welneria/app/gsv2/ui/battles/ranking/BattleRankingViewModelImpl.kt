/*
 * Drives the battle ranking screen and publishes nearly every result through
 * battleJoinedStatesLiveData. getBattleRanking resolves the member status first, then reloads the
 * joined battle, the actions and the exposure when needed, and finally fetches the ranking. Each
 * ranking row is then given an item state from the turbo, shield and freeze expiry times, which
 * are in seconds and compared to milliseconds. Shared fields (gotJoinedBattle,
 * memberBattleStatusRes, currentActions, battleUIState, currentBattleRankingUI) carry state
 * between these steps. A coroutine job and a CountDownTimer later call refreshBattleRanking, which
 * recomputes rows from the cached list without a network call, and votingController handles voting
 * through a listener that counts session results.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.battles.SoundType
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.utilities.extensions.orZero
import app.data.source.DataPreferences
import app.battle.ui.BaseMessage
import app.battle.ui.BattleEmptyBase
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import app.battle.ui.BattleVotingSessionEndedEvent
import app.battle.ui.GotBattleExposure
import app.battle.ui.GotBattleUiState
import app.battle.ui.GotBattleVotesFeedback
import app.battle.ui.GotBattleVoting
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotJoinedBattle
import app.battle.ui.GotRankingActions
import app.battle.ui.GotRankingBattle
import app.battle.ui.GotResetMemberStatusResponse
import app.battle.ui.IdleShieldEvent
import com.welneria.domain.features.battles.models.local.ItemState
import app.battle.ui.ItemUsageState
import app.battle.ui.LottieState
import app.battle.ui.PowerUpState
import app.battle.ui.SessionCloseReason
import app.battle.ui.VotingFeedback
import app.battle.state.BattleRankingActions
import app.battle.state.BattleRankingTurbo
import app.battle.state.BattleState
import app.battle.state.BattleStatus
import app.battle.state.BattleVotingPhoto
import app.battle.state.ExposureFormula
import app.battles.usecases.BattleActivateShieldParams
import app.battles.usecases.BattleActivateTurboParams
import app.battles.usecases.BattleFreezeMemberParams
import app.battles.usecases.BattleParamSaver
import com.welneria.domain.features.battles.usecases.BattleRankingState
import app.battles.usecases.GetBattleActionsUseCase
import app.battles.usecases.GetBattleRankingCompletedUseCase
import app.battles.usecases.GetBattleRankingUseCase
import app.battles.usecases.GetBattleRankingUseCaseParams
import app.battles.usecases.GetBattlesStatusUseCase
import app.battles.usecases.GetExposureFormulaUseCase
import app.battles.usecases.GetJoinedBattleUseCase
import app.battles.usecases.PostBattlesActivateShieldUseCase
import app.battles.usecases.PostBattlesActivateTurboUseCase
import app.battles.usecases.PostBattlesFreezeMemberUseCase
import app.battles.usecases.PostBattlesSwitchImageUseCase
import app.battles.usecases.ResetMemberStatusUseCase
import app.logs.usecases.InsertLogsUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger

/**
 * Only insertLogsUseCase and getBattlesStatusUseCase go to the superclass; every other dependency
 * is kept by this class.
 */
class BattleRankingViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    getBattlesStatusUseCase: GetBattlesStatusUseCase,
    private val getJoinedBattleUseCase: GetJoinedBattleUseCase,
    private val getBattleRankingUseCase: GetBattleRankingUseCase,
    private val getBattleRankingCompletedUseCase: GetBattleRankingCompletedUseCase,
    private val postResetMemberStatusUseCase: ResetMemberStatusUseCase,
    private val getBattleActionsUseCase: GetBattleActionsUseCase,
    private val getExposureFormulaUseCase: GetExposureFormulaUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val postBattlesActivateTurboUseCase: PostBattlesActivateTurboUseCase,
    internal val postBattlesSwitchImageUseCase: PostBattlesSwitchImageUseCase,
    private val postBattlesFreezeMemberUseCase: PostBattlesFreezeMemberUseCase,
    private val postBattlesActivateShieldUseCase: PostBattlesActivateShieldUseCase,
    private val postBattleMixpanelEventsUseCase: BattleParamSaver,
    private val prefs: DataPreferences,
    private val votingController: VotingController
) : BattleRankingViewModel(insertLogsUseCase, getBattlesStatusUseCase) {
    /**
     * Set from the joined battle on each reload; votesPerVotingSessionLeft is reset to it, and the
     * difference between the two gives the votes cast in a session.
     */
    private var maxVotesPerVotingSession = 0
    /**
     * Success, failure and error counts for the current voting session; onVotingSessionEnd reports
     * them and then sets them back to zero.
     */
    private var successVotesInVotingSession = 0
    private var failedVotesInVotingSession = 0
    private var errorVotesInVotingSession = 0
    /**
     * Last value given to onNewExposure, sent as exposureMeterStatus when a session ends.
     */
    private var currentExposure = 0F
    /**
     * Replaced only when getBattleActions receives GotRankingActions; its first turbo drives the
     * turbo state of the user's own row.
     */
    private var currentActions: BattleRankingActions? = null
    /**
     * The same instance is passed to getBattleRankingUseCase on every IN_BATTLE fetch.
     */
    private val currentBattleState: BattleRankingState = BattleRankingState()
    /**
     * Last decorated ranking; refreshBattleRanking and updateBattleRanking rebuild item states
     * from it.
     */
    override var currentBattleRankingUI: List<BattleRankingUI> = emptyList()
    /**
     * Status changes reach this field only through the transition filter in
     * setGotJoinedBattleWithState, or through battleCountDownFinished, which forces FINALIZING.
     */
    override var gotJoinedBattle: GotJoinedBattle? = null
    /**
     * Null until setMemberBattleStatus has run; while null, refreshBattleRanking and
     * getBattleRanking stop early.
     */
    private var memberBattleStatusRes: BattleState? = null
    /**
     * While true, refreshData does nothing, exposure is not fetched, ranking sounds are not
     * played, and the flag is passed to the ranking use case as isFirstUse.
     */
    override var initFlowIsActive = false
    override var maxExposureToStartVotingSession: Int = 0
    override var votesPerVotingSessionLeft: Int = 0

    override val currentBattleActions: BattleRankingActions?
        get() = currentActions
    /**
     * Changed only by setUIState. A PauseState makes other members' rows clickable so they can be
     * frozen, and its pauseState is passed to the ranking fetch.
     */
    internal var battleUIState: PowerUpState = PowerUpState.NoPowerUp
    /**
     * Mixes setValue, in the main-dispatcher blocks, with postValue in setUIState, so observers
     * receive values of many event types in one stream.
     */
    override val battleJoinedStatesLiveData: MutableLiveData<BattleEmptyBase> = MutableLiveData()

    /**
     * Values from the previous ranking, kept so that an animation is queued only when the user's
     * shield or freeze switches from off to on.
     */
    private var isMeShielded = false
    private var isMeFrozen = false
    /**
     * Asked for a sound each time a ranking arrives outside the init flow; a null answer plays
     * nothing.
     */
    private val battlerUpdateSoundHelper = BattleUpdateSoundHelper()

    /**
     * Starts locked: true is posted at construction.
     */
    override val isLockedState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply { postValue(true) }

    override fun setLockState(isLocked: Boolean) {
        isLockedState.postValue(isLocked)
    }

    override val playSound: MutableLiveData<SoundType> = MutableLiveData()

    /**
     * At most one pending delayed refresh, started by startRefreshTimer when the user's freeze or
     * shield ends.
     */
    private var refreshRankingTimerJob: Job? = null
    /**
     * Fires refreshBattleRanking when the active turbo expires; startActionTimer cancels the
     * previous one before creating another.
     */
    private var actionsTimer: CountDownTimer? = null
    private var isRequestingShield =  false
    /**
     * Animation queued by the shield and freeze checks; the next updateUiState sends it with the
     * UI state and then clears it.
     */
    private var pendingLottieState: LottieState? = null

    private val votingControllerListener = object : VotingControllerListener {

        override fun onVotingError() {
            errorVotesInVotingSession += 1
        }

        override fun onNewPhotos(votingItems: List<BattleVotingPhoto>) {
            battleJoinedStatesLiveData.value = GotBattleVoting(votingItems)
        }

        override fun onError(errorMessage: String) {
            battleJoinedStatesLiveData.value = GotErrorBattleJoinedData(errorMessage)
        }

        override suspend fun onSubmitPhoto(submitData: GotBattleVotesFeedback) {

            // Only VOTED_FOR_MORE_POPULAR counts as a success; any other feedback counts as a
            // failure and is passed on unchanged.
            val submittedPhotoFeedback = when (submitData.feedback) {
                VotingFeedback.VOTED_FOR_MORE_POPULAR -> {
                    successVotesInVotingSession++
                    VotingFeedback.VOTED_FOR_MORE_POPULAR
                }
                else -> {
                    failedVotesInVotingSession++
                    submitData.feedback
                }
            }

            // Each submission lowers the remaining votes by one; the count is restored from
            // maxVotesPerVotingSession by resetVotingCounter or onVotingSessionEnd.
            votesPerVotingSessionLeft--

            val sentSubmitData = GotBattleVotesFeedback(
                votedImageId = submitData.votedImageId,
                feedback = submittedPhotoFeedback,
                submitAt = submitData.submitAt,
                votesLeft = votesPerVotingSessionLeft
            )

            battleJoinedStatesLiveData.value = sentSubmitData

            // Keeps the suspending call from returning until one second after the feedback is
            // posted, so any caller awaiting it waits that long.
            delay(1000)
        }
    }

    init {
        // Set in init so that controller callbacks reach this instance from construction onward.
        votingController.listener = votingControllerListener
    }

    override fun onVotingSessionEnd(reason: SessionCloseReason) {
        // With no joined battle, toString on null gives the text "null" as the battle id.
        val battleId = gotJoinedBattle?.battleJoined?.id.toString()
        // For example, a limit of 10 with 3 votes left reports 7 votes.
        val nbrVotesSubmittedInSession = maxVotesPerVotingSession - votesPerVotingSessionLeft

        postMixpanelEvent(
            BattleVotingSessionEndedEvent(
                uiAction = reason,
                battleId = battleId,
                totalVotes = nbrVotesSubmittedInSession,
                successInVotingSession = successVotesInVotingSession,
                failInVotingSession = failedVotesInVotingSession,
                errorInVotingSession = errorVotesInVotingSession,
                exposureMeterStatus = currentExposure
            )
        )

        // The reset runs after the event is built, because the event reads these counters; the
        // next session then starts from the full limit.
        votesPerVotingSessionLeft = maxVotesPerVotingSession
        successVotesInVotingSession = 0
        failedVotesInVotingSession = 0
        errorVotesInVotingSession = 0
    }

    /**
     * Resets only the remaining votes; the success, failure and error counts are left as they are.
     */
    override fun resetVotingCounter() {
        votesPerVotingSessionLeft = maxVotesPerVotingSession
    }

    override val isFreezeEnabled: Boolean
        get() = (currentActions?.freeze?.limit ?: 0) > 0

    override fun onNewExposure(result: Float) {
        currentExposure = result
    }

    override fun getVotingPhotos() {
        launch {
            votingController.getVotingPhotos()
        }
    }

    override fun onVotingItemSelected(votedItem: BattleVotingPhoto, seenItem: BattleVotingPhoto) {
        launch { votingController.onVotingItemSelected(votedItem, seenItem) }
    }

    /**
     * Returns copies of the rows with a fresh turbo state for the user's own row and an item state
     * for each row. The first matching rule wins: shielded, then completed battle, then pause
     * mode, then frozen. For example, in PauseState a rival whose freeze expires in the future
     * stays Frozen rather than Clickable, so onItemClick will not freeze that rival again.
     */
    private fun calculateBattleRankingUI(
        list: List<BattleRankingUI>,
        turboData: BattleRankingTurbo?,
        memberBattleStatusRes: BattleState?
    ): List<BattleRankingUI> {
        return list.map {
            // Other members' rows keep the turbo state they came with; only the user's own row is
            // recomputed from turboData.
            val turboState = if (it.isMe) calculateTurboState(turboData) else it.turboState

            // Each row reads the clock separately; expiry values are in seconds and are multiplied
            // by 1000 to compare with milliseconds.
            Date().time.let { now ->
                val freezeTime = it.actions.freeze.expire * 1000
                val isFrozen = freezeTime > now

                val shield = it.actions.shield
                val shieldStartTime = shield.startTime * 1000
                val shieldExpireTime = shield.expire * 1000

                // A shield counts only inside its start–expire window and only while the battle
                // close time is still ahead; a close time that resolves to zero rules every shield
                // out.
                val isShielded = shieldStartTime < now && shieldExpireTime > now &&
                    gotJoinedBattle?.battleJoined?.closeTime.orZero() * 1000 > now

                it.copy(
                    turboState = turboState,

                    itemState = when {
                        // Carries the remaining milliseconds; a shield ending 30 seconds from now
                        // gives Shielded(30000).
                        isShielded -> ItemState.Shielded(shieldExpireTime - now)

                        memberBattleStatusRes == BattleState.COMPLETED_BATTLE -> ItemState.Default

                        battleUIState is PowerUpState.PauseState -> when {
                            isFrozen -> ItemState.Frozen
                            it.isMe -> ItemState.NotClickable
                            else -> ItemState.Clickable
                        }
                        isFrozen -> ItemState.Frozen
                        else -> ItemState.Default
                    }
                )
            }
        }
    }

    // A turbo is in use while any of its expiry times (in seconds) is still in the future
    private fun calculateTurboState(turboData: BattleRankingTurbo?): ItemUsageState {
        // No turbo or an empty expiry list gives NA. For example, expiries [100, now+60s] give
        // IN_USE because one is still ahead; if all have passed, the result is EXPIRED.
        return if (turboData?.usedExpired.isNullOrEmpty()) {
            ItemUsageState.NA
        } else {
            val isActive = turboData?.usedExpired?.any { it * 1000 > System.currentTimeMillis() }
            if (isActive == true) ItemUsageState.IN_USE else ItemUsageState.EXPIRED
        }
    }

    /**
     * Clickable rows are produced only in PauseState by calculateBattleRankingUI, so outside pause
     * mode a tap does nothing.
     */
    override fun onItemClick(item: BattleRankingUI) {

        // Handle the case when freezing a member
        if (battleUIState is PowerUpState.PauseState &&
            !item.isMe &&
            item.itemState is ItemState.Clickable
        ) {
            freezeMember(item.member.id)
        }
    }

    /**
     * Reads the cached list and the first turbo in currentActions, but does not store the result
     * in currentBattleRankingUI or rerun updateStateAndAnimations.
     */
    internal fun refreshBattleRanking() {
        val memberBattleStatusRes = memberBattleStatusRes ?: return

        val goRankingBattle = GotRankingBattle(
            memberStatusTypes = memberBattleStatusRes,
            battleRanking = calculateBattleRankingUI(
                currentBattleRankingUI,
                currentActions?.turbos?.firstOrNull(),
                memberBattleStatusRes
            )
        )

        // To refresh the timer without setting the member status
        // We don't need to consume extra api call
        // just update the list of the user items
        battleJoinedStatesLiveData.value = goRankingBattle
    }

    override fun postResetMemberStatus() {
        // Goes ahead only if proceedWithRequest accepts COMPLETED_BATTLE, and posts the reset
        // response as it is.
        launch(displayProgressTypes = DisplayProgressTypes.PROGRESS_BAR) {
            if (!proceedWithRequest(BattleState.COMPLETED_BATTLE)) return@launch

            postResetMemberStatusUseCase.invoke(Unit).let {
                battleJoinedStatesLiveData.value = GotResetMemberStatusResponse(it)
            }
        }
    }

    private fun playSound(soundType: SoundType?) {
        // A null sound leaves playSound unchanged.
        soundType ?: return
        playSound.value = soundType
    }

    /**
     * Fetches the ranking for the given member status and posts it. Only IN_BATTLE rankings are
     * decorated, trigger sounds and update timers and UI state; votesLeft is stamped onto the
     * posted ranking.
     */
    private suspend fun getBattleRankingData(
        memberBattleStatusRes: BattleState,
        firstRefreshAfterInitAnim: Boolean,
        votesLeft: Int = 0
    ) {
        // Runs on the main dispatcher, which is where the setValue calls below must run.
        withContext(coroutinesDispatcherProvider.main) {

            val rankingBattleRes: BattleEmptyBase = when (memberBattleStatusRes) {
                // A completed battle clears the power-up mode, stamps the status on the completed
                // ranking and posts it, skipping sounds, decoration, timers and animations.
                BattleState.COMPLETED_BATTLE -> {
                    setUIState(PowerUpState.NoPowerUp, null)
                    val battlesRankingRes = getBattleRankingCompletedUseCase.invoke(Unit)
                    Logger.log("got ranking completed after")
                    val rankingBattle = (battlesRankingRes as? GotRankingBattle)
                        ?.copy(memberStatusTypes = memberBattleStatusRes) ?: battlesRankingRes
                    Logger.log("got ranking completed after value")
                    battleJoinedStatesLiveData.setValue(rankingBattle)
                    return@withContext
                }

                // The pauseState of a current PauseState, or null, is passed so the use case knows
                // whether pause mode is on.
                BattleState.IN_BATTLE -> {
                    getBattleRankingUseCase.invoke(
                        GetBattleRankingUseCaseParams(
                            battleRankingState = currentBattleState,
                            isFirstUse = initFlowIsActive,
                            pauseState = (battleUIState as? PowerUpState.PauseState)
                                ?.pauseState
                        )
                    )
                }

                else -> {
                    // Any status other than the two above ends the fetch with an error event.
                    GotErrorBattleJoinedData(errorMsg = "endPoint: get_my_battle didn't provide @SerializedName(\"status\")")
                        .let {
                            battleJoinedStatesLiveData.setValue(it)
                            return@withContext
                        }
                }
            }

            (rankingBattleRes as? GotRankingBattle)?.let { goRankingBattle ->

                if (!initFlowIsActive) {
                    // Sound depends only on the user's own row's ranking, and is skipped when the
                    // list has no row marked isMe.
                    goRankingBattle.battleRanking
                        .firstOrNull { it.isMe }
                        ?.let { myItem ->
                            val updatedSound = battlerUpdateSoundHelper
                                .getUpdatedSound(
                                    newRanking = myItem.ranking,
                                    firstRefreshAfterInitAnim = firstRefreshAfterInitAnim
                                )

                            playSound(updatedSound)
                        }
                }

                val myBattleTurbo = currentActions?.turbos?.firstOrNull()
                // Stored so that later timer-driven refreshes rebuild from this ranking.
                currentBattleRankingUI = calculateBattleRankingUI(
                    goRankingBattle.battleRanking,
                    myBattleTurbo,
                    memberBattleStatusRes
                )

                // Runs before the ranking is posted; its UI state goes out through postValue, so
                // observers may receive it after the ranking set below.
                updateStateAndAnimations(currentBattleRankingUI, battleUIState)

                battleJoinedStatesLiveData.setValue(
                    goRankingBattle.copy(
                        memberStatusTypes = memberBattleStatusRes,
                        battleRanking = currentBattleRankingUI,
                        votesPerVotingSessionLeft = votesLeft
                    )
                )
            } ?: run {
                // Non-ranking results, such as errors from the use case, are forwarded
                // undecorated.
                battleJoinedStatesLiveData.setValue(rankingBattleRes)
            }
        }
    }

    /**
     * Stores a newly fetched battle unless the status change is not allowed by the table below. A
     * rejected update keeps the whole previous battleJoined, not only its status. For example,
     * ACTIVE followed by ACTIVE is not listed, so the stored object stays the old one, while
     * getBattleRanking still reads the vote limits from the new battle.
     */
    private fun setGotJoinedBattleWithState(newBattleJoined: GotJoinedBattle) {
        gotJoinedBattle = if (gotJoinedBattle != null) {
            val previousStatusType = gotJoinedBattle?.battleJoined?.statusTypes!!
            val newStatusType = newBattleJoined.battleJoined.statusTypes
            // Only the listed transitions from the previous status are accepted
            val possibleNewStates = when (previousStatusType) {
                BattleStatus.ACTIVE -> {
                    listOf(
                        BattleStatus.FINALIZING,
                        BattleStatus.COMPLETED,
                        BattleStatus.ERROR
                    )
                }
                BattleStatus.FINALIZING -> {
                    Logger.log("BattleStatusTypes.FINALIZING")
                    listOf(BattleStatus.COMPLETED, BattleStatus.ERROR)
                }
                BattleStatus.COMPLETED -> {
                    listOf(BattleStatus.ERROR)
                }
                BattleStatus.ERROR -> {
                    listOf(BattleStatus.FINALIZING, BattleStatus.COMPLETED)
                }
            }
            // Same-status updates are never in the allowed list, so they are always treated as
            // rejected.
            val needNewUpdateBattleJoined = possibleNewStates.contains(newStatusType)
            val changeStatusState = if (needNewUpdateBattleJoined) newBattleJoined else
                gotJoinedBattle?.battleJoined?.let {
                    GotJoinedBattle(
                        it.copy(
                            statusTypes = previousStatusType
                        )
                    )
                }
            changeStatusState
        } else newBattleJoined
    }

    /**
     * Order matters: status first, then the joined battle, actions and exposure, then the ranking,
     * so that decoration sees the current turbos and the battle status.
     */
    override fun getBattleRanking(
        displayProgressTypes: DisplayProgressTypes,
        updateBattleJoined: Boolean,
        firstRefreshAfterInitAnim: Boolean
    ) {
        launch(displayProgressTypes = displayProgressTypes) {
            setMemberBattleStatus()

            val memberBattleStatusRes = memberBattleStatusRes ?: return@launch

            // Statuses other than in-battle or completed are handed to
            // _battleMemberStatusTypesLiveData, and the ranking is not fetched.
            when (memberBattleStatusRes) {
                BattleState.IN_BATTLE,
                BattleState.COMPLETED_BATTLE -> Unit
                else -> {
                    _battleMemberStatusTypesLiveData.value = memberBattleStatusRes
                    return@launch
                }
            }

            // Update battleJoined
            if (gotJoinedBattle == null || updateBattleJoined) {

                val newBattleJoined = getJoinedBattleUseCase.invoke(Unit)

                // A failed battle fetch is posted as is, and actions, exposure and ranking are all
                // skipped.
                if (newBattleJoined !is GotJoinedBattle) {
                    battleJoinedStatesLiveData.value = newBattleJoined
                    return@launch
                }

                // Stored before the two calls below because both check isInActiveBattle against
                // gotJoinedBattle.
                setGotJoinedBattleWithState(newBattleJoined)

                getBattleActions()

                getBattleExposure()

                // Each battle reload resets the vote limit and restores all remaining votes.
                maxVotesPerVotingSession = newBattleJoined.battleJoined.maxVotesPerVotingSession
                votesPerVotingSessionLeft = newBattleJoined.battleJoined.maxVotesPerVotingSession
                maxExposureToStartVotingSession =
                    newBattleJoined.battleJoined.maxExposureToStartVotingSession

                // After a battle reload the sound helper is always told this is not the first
                // refresh after the init animation.
                getBattleRankingData(memberBattleStatusRes, false, votesPerVotingSessionLeft) // fire getBattleRankingUseCase
            } else {
                getBattleRankingData(memberBattleStatusRes, firstRefreshAfterInitAnim, votesPerVotingSessionLeft)
            }
        }
    }

    /**
     * Works only while the battle is ACTIVE. A GotRankingActions result replaces currentActions,
     * and an in-use turbo schedules a refresh at its expiry; any result, including an error, is
     * posted.
     */
    override suspend fun getBattleActions() {
        withContext(coroutinesDispatcherProvider.main) {
            if (!isInActiveBattle()) return@withContext

            // Update user actions
            getBattleActionsUseCase.invoke(Unit).let { newActions ->
                if (newActions is GotRankingActions) {
                    currentActions = newActions.battleRankingActions
                    val turboData = currentActions?.turbos?.firstOrNull()

                    val turboState = calculateTurboState(turboData)

                    when (turboState) {
                        ItemUsageState.IN_USE -> {
                            // Whether the turbo is in use is checked over all expiries, but the
                            // timer uses the last one; expiries [t1, t2] schedule the refresh at
                            // t2 × 1000.
                            currentActions?.turbos?.firstOrNull()?.usedExpired?.let { usedExpired ->
                                startActionTimer(usedExpired.last() * 1000)
                            }
                        }

                        else -> { /* Do nothing */
                        }
                    }
                }

                battleJoinedStatesLiveData.setValue(newActions)
            }
        }
    }

    override suspend fun getBattleExposure(exposureFormula: ExposureFormula?) {
        // Skipped outside an ACTIVE battle and during the init flow; a given formula is wrapped
        // directly, otherwise the formula is fetched.
        if (!isInActiveBattle() || initFlowIsActive) return

        withContext(coroutinesDispatcherProvider.main) {

            val postExposure = exposureFormula?.let {
                GotBattleExposure(it)
            } ?: run {
                getExposureFormulaUseCase.invoke(Unit)
            }

            battleJoinedStatesLiveData.setValue(postExposure)
        }
    }

    override fun activateShield() {
        // Repeated shield taps are ignored while a request is in flight; the flag is cleared only
        // when the next ranking is processed.
        if (isRequestingShield) {
            return
        }

        launch(displayProgressTypes = DisplayProgressTypes.PROGRESS_BAR) {
            if (!proceedWithRequest(BattleState.IN_BATTLE)) return@launch
            // Set only after proceedWithRequest passes, so a rejected attempt leaves shield taps
            // enabled.
            isRequestingShield = true
            // Uses the first available shield's type, falling back to an empty type when there is
            // none.
            val shieldType = currentActions?.shield?.firstOrNull()?.type ?: ""
            postBattlesActivateShieldUseCase.invoke(
                BattleActivateShieldParams(
                shieldType = shieldType
            )
            ).let {
                battleJoinedStatesLiveData.value = it
                // To refresh the item state (Active, Not Active) and time
                getBattleActions()
                getBattleRanking()
            }
        }
    }

    override fun setBattleUiState(state: PowerUpState) {
        // The new state reaches the rows through refreshData, which refetches the ranking with
        // this state's pauseState.
        setUIState(state, null)
        refreshData()
    }

    override fun activateTurbo() {
        launch(displayProgressTypes = DisplayProgressTypes.PROGRESS_BAR) {
            if (!proceedWithRequest(BattleState.IN_BATTLE)) return@launch

            val myTurbo = currentActions?.turbos?.firstOrNull()
            val id = myTurbo?.id ?: ""

            postBattlesActivateTurboUseCase.invoke(BattleActivateTurboParams(turboId = id)).also { event ->
                battleJoinedStatesLiveData.value = event

                (event as? IdleShieldEvent)?.let {
                    // Only an IdleShieldEvent reloads actions and redraws the cached ranking;
                    // other results are just posted.
                    getBattleActions()
                    refreshBattleRanking()
                }
            }
        }
    }

    override fun freezeMember(memberId: String) {

        launch(displayProgressTypes = DisplayProgressTypes.PROGRESS_BAR) {
            if (!proceedWithRequest(BattleState.IN_BATTLE)) return@launch

            // After a freeze, only the actions are reloaded, which updates the freeze limit behind
            // isFreezeEnabled; the ranking is not refetched here.
            postBattlesFreezeMemberUseCase.invoke(BattleFreezeMemberParams(memberId)).also {
                battleJoinedStatesLiveData.value = it
                getBattleActions()
            }
        }
    }

    override fun updateBattleRanking(battleRanking: List<BattleRankingUI>) {
        // Replaces the cache and redraws at once; nothing happens if the member status is still
        // unknown.
        currentBattleRankingUI = battleRanking
        refreshBattleRanking()
    }

    override fun refreshData(updateMemberBattleStatus: Boolean) {
        viewModelScope.launch {
            if (initFlowIsActive) {
                return@launch
            }

            val randomDelay = (1..7).random()

            // A forced status refresh happens here; getBattleRanking then calls
            // setMemberBattleStatus again without forcing.
            setMemberBattleStatus(updateMemberBattleStatus = updateMemberBattleStatus)
            getBattleRanking()
        }
    }

    override fun currentUIState(): PowerUpState {
        return battleUIState
    }

    /**
     * Cancels any earlier timer first. For a trigger 5000 ms ahead, a 5-second countdown ends in
     * refreshBattleRanking; a trigger already past schedules nothing.
     */
    fun startActionTimer(triggerTime: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            actionsTimer?.cancel()

            val timeUntilFinish = triggerTime - System.currentTimeMillis()
            if (timeUntilFinish > 0) {
                actionsTimer = object : CountDownTimer(timeUntilFinish, 1000) {
                    override fun onTick(millisUntilFinished: Long) = Unit

                    override fun onFinish() {
                        refreshBattleRanking()
                    }
                }.start()
            }
        }
    }

    private fun postMixpanelEvent(
        baseMessage: BaseMessage
    ) {
        postBattleMixpanelEventsUseCase.save(baseMessage)
    }

    override fun switchImage(imageId: String) {
        launch(displayProgressTypes = DisplayProgressTypes.PROGRESS_BAR) {
            withContext(coroutinesDispatcherProvider.main) {
                battleJoinedStatesLiveData.value = postBattlesSwitchImageUseCase.invoke(imageId)
            }
        }
    }

    override fun wasFreezeFtueShown(): Boolean {
        // Reads only; unlike wasVotingFtueShown, it never sets the flag.
        return prefs.getBoolean("battle_ftue_freeze_shown")
    }

    override fun wasVotingFtueShown(): Boolean {
        // Returns the value stored before this call and then stores true, so every later call
        // returns true.
        val wasVotingFtueShown = prefs.getBoolean("battle_ftue_voting_shown")
        prefs.setBoolean("battle_ftue_voting_shown", true)
        return wasVotingFtueShown
    }

    private suspend fun setMemberBattleStatus(updateMemberBattleStatus: Boolean = false) {
        // Refetches when the status is unknown, when the battle is COMPLETED or FINALIZING, or
        // when forced; a known status during an ACTIVE battle is reused.
        if ((memberBattleStatusRes == null) ||
            (gotJoinedBattle?.battleJoined?.statusTypes == BattleStatus.COMPLETED ||
                    gotJoinedBattle?.battleJoined?.statusTypes == BattleStatus.FINALIZING || updateMemberBattleStatus)) {
            memberBattleStatusRes = getMemberBattleStatus()
        }
    }

    private fun setUIState(state: PowerUpState, lottieState: LottieState?) {
        Logger.log("setUIState battleUiStates $state lottieState: $lottieState")
        battleUIState = state
        // Uses postValue, so it can be called off the main thread; delivery to observers happens
        // later on the main thread.
        battleJoinedStatesLiveData.postValue(GotBattleUiState(battleUIState, lottieState))
    }

    private fun cancelRefreshTimer() {
        refreshRankingTimerJob?.cancel()
        refreshRankingTimerJob = null
    }

    private fun startRefreshTimer(timeLeft: Long) {
        // Starts a new delay only when none is pending, so a shorter time arriving while a longer
        // delay is active is ignored until that one finishes.
        if (refreshRankingTimerJob == null || refreshRankingTimerJob?.isActive == false) {
            cancelRefreshTimer()
            refreshRankingTimerJob = viewModelScope
                .launch(Dispatchers.Main) {
                    delay(timeLeft)
                    // Only the rows are redrawn; UI state and the next timer are updated on the
                    // next full ranking fetch.
                    refreshBattleRanking()
                }
        }
    }

    private fun isInActiveBattle(): Boolean {
        return gotJoinedBattle?.battleJoined?.statusTypes == BattleStatus.ACTIVE
    }
    /**
     * Milliseconds until the user's freeze ends; with no own row, the expiry counts as 0 and the
     * result is negative.
     */
    private fun myFreezeRemainingTime(battleRanking: List<BattleRankingUI>): Long {
        val myFreezeExpire = battleRanking
            .find { it.isMe }?.actions?.freeze?.expire ?: 0
        return (myFreezeExpire * 1000) - Date().time
    }
    /**
     * Counts only an own row whose actions report a shield; otherwise the result is negative, as
     * in the freeze case.
     */
    private fun myShieldRemainingTime(battleRanking: List<BattleRankingUI>): Long {
        val myShieldExpire = battleRanking
            .find { it.isMe && it.actions.isShielded() }?.actions?.shield?.expire ?: 0
        return (myShieldExpire * 1000) - Date().time
    }

    private fun showFreezeAnimationIfNeeded(battleRanking: List<BattleRankingUI>) {
        // Queues FREEZE only when the freeze turns on during an ACTIVE battle; the stored flag is
        // updated on every call.
        val freezeState = battleRanking.any { it.isMe && it.actions.isFrozen() }
        if (!isMeFrozen && freezeState && isInActiveBattle()) {
            pendingLottieState = LottieState.FREEZE
        }

        isMeFrozen = freezeState
    }

    private fun showShieldAnimationIfNeeded(battleRanking: List<BattleRankingUI>) {
        val isShieldOn = battleRanking.any { it.isMe && it.actions.isShielded() }
        if (!isMeShielded && isShieldOn && isInActiveBattle()) {
            // When the shield comes from this user's own request, its animation is skipped.
            if (!isRequestingShield) {
                pendingLottieState = LottieState.SHIELD
            }
        }
        // The request flag is cleared on every processed ranking, which lets activateShield run again.
        isRequestingShield = false

        isMeShielded = isShieldOn
    }

    /**
     * Chooses the smallest positive remaining time. For example, freeze 12000 and shield 40000
     * give 12000; if neither is positive, any pending refresh is cancelled.
     */
    private fun startRefreshTimerIfNeeded(battleRanking: List<BattleRankingUI>) {
        val myFreezeRemainingTime = myFreezeRemainingTime(battleRanking)
        val myShieldRemainingTime = myShieldRemainingTime(battleRanking)
        val timeLeft = listOf(myFreezeRemainingTime, myShieldRemainingTime).filter { it > 0 }.minOrNull() ?: 0L

        if (timeLeft > 0) startRefreshTimer(timeLeft) else cancelRefreshTimer()
    }

    internal fun updateStateAndAnimations(
        battleRanking: List<BattleRankingUI>,
        uiState: PowerUpState
    ) {
        // Shield is checked before freeze, so when both turn on together the FREEZE animation
        // replaces SHIELD; updateUiState runs last to send the queued animation.
        showShieldAnimationIfNeeded(battleRanking)
        showFreezeAnimationIfNeeded(battleRanking)
        startRefreshTimerIfNeeded(battleRanking)
        updateUiState(battleRanking, uiState)
    }

    /**
     * Outside an ACTIVE battle the state is always NoPowerUp. Otherwise an active freeze wins over
     * pause mode, which wins over a shield; for example, a user frozen during PauseState moves to
     * FreezeState and the pause is dropped.
     */
    internal fun updateUiState(
        battleRanking: List<BattleRankingUI>,
        uiState: PowerUpState
    ){
        val myFreezeRemainingTime = myFreezeRemainingTime(battleRanking)
        val myShieldRemainingTime = myShieldRemainingTime(battleRanking)

        fun getUIState(): PowerUpState {
            return if (gotJoinedBattle?.battleJoined?.statusTypes != BattleStatus.ACTIVE) PowerUpState.NoPowerUp
            else
                when {
                    myFreezeRemainingTime > 0 -> {
                        PowerUpState.FreezeState(myFreezeRemainingTime)
                    }
                    uiState is PowerUpState.PauseState -> uiState
                    myShieldRemainingTime > 0 -> {
                        PowerUpState.ShieldState(myShieldRemainingTime)
                    }
                    else -> PowerUpState.NoPowerUp
                }
        }

        setUIState(getUIState(), pendingLottieState)
        // Cleared after sending, so each queued animation goes out once.
        pendingLottieState = null
    }

    override fun battleCountDownFinished() {
        // Forces FINALIZING without the transition filter; because of this status, the next
        // setMemberBattleStatus call refetches the member status.
        gotJoinedBattle = if (gotJoinedBattle != null) {
            GotJoinedBattle(
                gotJoinedBattle?.battleJoined!!.copy(
                    statusTypes = BattleStatus.FINALIZING
                )
            )
        } else null

        refreshBattleRanking()
    }
}

/*
 * Sends battle analytics events to two trackers and wraps each battle network request in the
 * shared safeApiCall helper, as the battles repository. The two tracking methods turn a UI event
 * object into an event name plus a property payload: Braze for battle state changes, Mixpanel for
 * votes, clicks and cooldown screens. Each network method calls one BattlesApi endpoint inside
 * safeApiCall with its own error message and returns a Result of that endpoint's response type.
 * The class keeps no state of its own beyond the injected trackers and API, so the methods can be
 * called in any order.
 */
package app.battles.datasource

import timber.log.Timber
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.battles.models.BattleJoinedResponse
import com.welneria.data.features.battles.models.BattleMemberBatteriesResponse
import com.welneria.data.features.battles.models.BattleMyCompletedResponse
import com.welneria.data.features.battles.models.BattleRankingActionsResponse
import com.welneria.data.features.battles.models.BattleRankingActivateShieldResponse
import com.welneria.data.features.battles.models.BattleRankingCompletedResponse
import com.welneria.data.features.battles.models.BattleRankingFreezeMemberResponse
import com.welneria.data.features.battles.models.BattleRankingRunningResponse
import com.welneria.data.features.battles.models.BattleVotingResponse
import com.welneria.data.features.battles.models.BattleWaitingRoomResponse
import com.welneria.data.features.battles.models.BattlesConfigResponse
import com.welneria.data.features.battles.models.BattlesDiscoverThemesResponse
import com.welneria.data.features.battles.models.BattlesStatusResponse
import com.welneria.data.features.battles.models.ExposureFormulaResponse
import com.welneria.data.features.battles.models.VotingFeedbackResponse

import app.analytics.api.BrazeTracker
import app.analytics.api.MixpanelTracker
import app.battle.ui.ActiveBattleClickEvent
import app.battle.ui.BaseEvent
import app.battle.ui.BaseMessage
import app.battle.ui.BattleCompletedClickEvent
import app.battle.ui.BattleIdleEvent
import app.battle.ui.BattleIdleState
import app.battle.ui.BattleOneOnOneVotingSelectedPhotoClickEvent
import app.battle.ui.BattleRechargeBatteriesBtmSheetClickEvent
import app.battle.ui.BattleRechargeBatteriesBtmSheetViewEvent
import app.battle.ui.BattleRechargeBatteriesPurchaseEvent
import app.battle.ui.BattleVotingClickEvent
import app.battle.ui.BattleVotingDoneClickEvent
import app.battle.ui.BattleVotingEndedClickEvent
import app.battle.ui.BattleVotingInfoBtmSheetClickEvent
import app.battle.ui.BattleVotingSessionEndedEvent
import app.battle.ui.BattleTimeOutEvent
import app.battle.ui.EmptyStateJoinNextChallengeEvent
import app.battle.ui.InactiveEvent
import app.battle.ui.JoinBattleThemeEvent
import app.battle.ui.JoinEvent
import app.battle.ui.JoinThemeButtonClickEvent
import app.battle.ui.LeaveWaitingRoomClickEvent
import app.battle.ui.StoragePermissionClickEvent
import app.battle.ui.SubmitPickedPhotoClickEvent
import app.battle.ui.UploadPhotoBtnCvClickEvent
import app.data.source.BaseRemoteDataSource
import app.result.Result

import org.json.JSONObject

import javax.inject.Inject

/**
 * Implementation of the BattlesRepository interface that handles all API-related operations for battles
 * and battle-related analytics tracking. This class acts as the data layer between the remote API and the repository.
 *
 * @property mixpanelTracker Tracker for Mixpanel analytics
 * @property brazeTracker Tracker for Braze analytics
 * @property battlesApi The API interface for making battle-related network requests
 */
class BattlesRemoteDataSourceImpl @Inject constructor(
    val mixpanelTracker: MixpanelTracker,
    val brazeTracker: BrazeTracker,
    val battlesApi: BattlesApi
) : BaseRemoteDataSource(), BattlesRepository {

    // region Analytics Tracking Methods

    /**
     * Tracks battle state events to Braze analytics.
     *
     * @param eventType The base event type containing battle state information
     */
    override fun onBattleStateEvent(eventType: BaseEvent) {
        // Each BaseEvent subtype handled here maps to one Braze event name; only JoinEvent carries
        // properties, and those are written as the fixed literals shown rather than read from the
        // event.
        val event = when (eventType) {
            is InactiveEvent -> BrazeTracker.BrazeEvent("first_battle_arena_page_view")
            is JoinEvent -> BrazeTracker.BrazeEvent(
                "join_battle",
                com.appboy.AppboyProperties().apply {
                    addProperty("theme_id", 0L)
                    addProperty("battery_balance", 0)
                }
            )
            is BattleIdleState -> BrazeTracker.BrazeEvent("view_battles_tab")
        }
        // The Braze instance is fetched from the tracker's context on every call, the custom event
        // is logged with its name and properties, and a data flush is then requested so the event
        // is sent right away instead of waiting for the next batch.
        val braze = com.appboy.Appboy.getInstance(brazeTracker.context)
        braze.logCustomEvent(event.name, event.properties)
        braze.requestImmediateDataFlush()
        // Debug log of the event just sent, prefixed with the tracker's class name, so the name
        // and properties can be checked in logcat.
        Timber.d(
            BrazeTracker::class.java.simpleName + " | event name = " + event.name +
                " | event properties = " + event.properties
        )
    }

    /**
     * Tracks battle events to Mixpanel analytics.
     * Handles various battle-related user interactions and system events.
     *
     * @param eventType The base message containing event information
     */
    override fun onBattleVoteEvent(eventType: BaseMessage) {
        // Picks the Mixpanel event name and JSON payload for the given message; most UI messages
        // go to "battle_events" with a ui_name and ui_action pair, while the cooldown, purchase
        // and one-on-one voting messages use their own event names.
        val event = when (eventType) {
            is JoinThemeButtonClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "battles_theme_slot")
                    put("ui_action", "join")
                    // Theme name, theme id and the user's available batteries are copied from the
                    // click event, so the event object must carry them when the join button is
                    // pressed.
                    put("theme_name", eventType.themeName)
                    put("theme_id", eventType.themeId)
                    put("batteries_available", eventType.availableBatteries)
                }
            )

            is EmptyStateJoinNextChallengeEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "join_challenge")
                    put("ui_action", "empty_state")
                    put("batteries_available", eventType.availableBatteries)
                }
            )

            is UploadPhotoBtnCvClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "choose_photo_source")
                    // With org.json, putting a null value removes the key instead of storing JSON
                    // null, so "ui_action" is absent from this payload; the same holds wherever
                    // ui_action is set to null below.
                    put("ui_action", null)
                }
            )

            is SubmitPickedPhotoClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "choose_photo")
                    put("ui_action", null)
                    put("is_photo_suggested", false)
                }
            )

            is StoragePermissionClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "photo_permission_need")
                    put("ui_action", null)
                }
            )

            is LeaveWaitingRoomClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "waiting_room")
                    put("ui_action", "leave_battle")
                    // Records how full the waiting room was when the user left, for example 3
                    // joined out of 10 total participants.
                    put("participants_joined", eventType.waitingParticipants)
                    put("total_participants", eventType.maxParticipants)
                }
            )

            is BattleTimeOutEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "waiting_room_kickout")
                    // The kick-out action comes from the event, so the caller decides which action
                    // label is reported for the timeout.
                    put("ui_action", eventType.uiAction)
                }
            )

            is ActiveBattleClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "active_battle")
                    put("ui_action", eventType.uiAction)
                    // Captures a snapshot of the running battle at click time: time left, current
                    // rank, vote count and exposure bonus, all taken directly from the event.
                    put("time_left", eventType.timeLeft)
                    put("current_rank", eventType.rank)
                    put("current_votes", eventType.votes)
                    put("current_exposure_bonus", eventType.exposure)
                }
            )

            is BattleVotingClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "voting_screen")
                    put("ui_action", null)
                }
            )

            is BattleVotingDoneClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "voting_screen")
                    put("ui_action", "done")
                    // Values are written as the fixed literals shown, not read from the event.
                    put("number_of_images_voted_for", 0)
                    put("number_of_images_in_batch", 0)
                    put("same_theme_as_my_battle", false)
                }
            )

            is BattleVotingInfoBtmSheetClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "new_theme_for_voting")
                    put("ui_action", "proceed_to_voting")
                    // Identifies the new theme the user is about to vote on by both id and name.
                    put("theme_id", eventType.themeId)
                    put("theme_name", eventType.themeName)
                }
            )

            is BattleVotingEndedClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "done_voting")
                    put("ui_action", null)
                    put("same_theme_as_my_battle", false)
                }
            )

            is BattleIdleEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "battle_completed")
                    // Fixed "impression" action marks that the completed-battle view was shown, as
                    // opposed to the click event below, which reports the caller's action.
                    put("ui_action", "impression")
                }
            )

            is BattleCompletedClickEvent -> MixpanelTracker.MixpanelEvent(
                "battle_events",
                JSONObject().apply {
                    put("ui_name", "battle_completed")
                    put("ui_action", eventType.uiAction)
                }
            )

            is BattleRechargeBatteriesBtmSheetViewEvent -> MixpanelTracker.MixpanelEvent(
                "cooldown_no_battery",
                JSONObject().apply {
                    // Fired when the cooldown sheet is displayed; it reports the current battery
                    // count.
                    put("ui_name", "cooldown")
                    put("ui_action", "display")
                    put("number_of_batteries", eventType.availableBatteries)
                }
            )

            is BattleRechargeBatteriesBtmSheetClickEvent -> MixpanelTracker.MixpanelEvent(
                "cooldown_no_battery",
                JSONObject().apply {
                    put("ui_name", "cooldown")
                    put("ui_action", eventType.uiAction)
                    put("number_of_batteries", eventType.availableBatteries)
                    // Besides the action and battery count, the time remaining until the next
                    // battery recharge is sent, as taken from the event.
                    put("min_to_next_battery", eventType.nextRechargeTimeLeft)
                }
            )

            is BattleRechargeBatteriesPurchaseEvent -> MixpanelTracker.MixpanelEvent(
                "cooldown_purchase",
                JSONObject().apply {
                    // The purchase event carries only the success flag, with no ui_name or
                    // ui_action.
                    put("purchase_success", eventType.succeed)
                }
            )

            is BattleOneOnOneVotingSelectedPhotoClickEvent -> MixpanelTracker.MixpanelEvent(
                "voting_1v1_selected_photo",
                JSONObject().apply {
                    put("ui_name", "1v1_voting")
                    put("ui_action", eventType.uiAction)
                    // Records whether the chosen photo's theme matched the user's own battle
                    // theme, as given by the event.
                    put("same_theme_as_my_battle", eventType.sameTheme)
                }
            )

            is BattleVotingSessionEndedEvent -> MixpanelTracker.MixpanelEvent(
                "voting_1v1",
                JSONObject().apply {
                    put("ui_name", "voting_1v1_session_ended")
                    // Unlike the other handlers, this one sends uiAction.value rather than
                    // uiAction itself.
                    put("ui_action", eventType.uiAction.value)
                    put("battle_id", eventType.battleId)
                    put("total_votes", eventType.totalVotes)
                    // Success, failure and error counts for the finished session are sent side by
                    // side with the total vote count, exactly as the event holds them.
                    put("success_in_voting_session", eventType.successInVotingSession)
                    put("fail_in_voting_session", eventType.failInVotingSession)
                    put("error_in_voting_session", eventType.errorInVotingSession)
                    put("exposure_meter_status", eventType.exposureMeterStatus)
                }
            )
        }
        // params refers to the payload built above; member_id is added to it before tracking.
        val params = event.properties
        // Attach the member id to every event when it is known
        val memberId = mixpanelTracker.userRepository.currentMember().id
        // The member_id key is added only when the current member's id is a non-empty string;
        // otherwise the event is tracked without it.
        if (memberId.isNotEmpty()) {
            params.put("member_id", memberId)
        }
        // The event is tracked with the final params, including member_id when present, and then
        // logged at debug level.
        mixpanelTracker.mixpanelAPI.track(event.name, params)
        Timber.d(
            MixpanelTracker::class.java.simpleName + " | event name = " + event.name +
                " | event params = " + params
        )
    }

    // endregion

    // region API Call Methods

    override suspend fun fetchBattlesStatus(): Result<BattlesStatusResponse> = safeApiCall(
        apiCall = { battlesApi.getMemberBattleStatus() },
        "Can't get member battles status"
    )

    /**
     * Loads the current waiting room status; on failure the message "Status Error" is passed to
     * safeApiCall.
     */
    override suspend fun fetchWaitingRoomStatus(): Result<BattleWaitingRoomResponse> = safeApiCall(
        apiCall = { battlesApi.getWaitingRoomStatus() },
        "Status Error"
    )

    /**
     * Returns the member's completed battle from getMyCompletedBattle, wrapped in a Result.
     */
    override suspend fun fetchMyCompletedBattle(): Result<BattleMyCompletedResponse> = safeApiCall(
        apiCall = { battlesApi.getMyCompletedBattle() },
        "Can't get any completed battles"
    )

    /**
     * Returns the battle the member has joined, from getMyBattle.
     */
    override suspend fun fetchJoinedBattle(): Result<BattleJoinedResponse> = safeApiCall(
        apiCall = { battlesApi.getMyBattle() },
        "Can't get any joined battles"
    )

    /**
     * shieldType is passed to the API unchanged, with no check for an empty string.
     */
    override suspend fun activateBattleShieldResult(shieldType: String): Result<BattleRankingActivateShieldResponse> =
        safeApiCall(
            apiCall = { battlesApi.activateBattleShield(shieldType) },
            "Couldn't post activate shield"
        )

    /**
     * Passes the battle id to the turbo endpoint and returns the API's base response.
     */
    override suspend fun activateBattleTurboResult(battleId: String): Result<BaseResponse> =
        safeApiCall(
            apiCall = { battlesApi.activateBattleTurbo(battleId) },
            "Couldn't post activate turbo"
        )

    /**
     * Sends the member id to the freeze endpoint and returns the freeze response.
     */
    override suspend fun freezeBattleMemberResult(memberId: String):
        Result<BattleRankingFreezeMemberResponse> = safeApiCall(
        apiCall = { battlesApi.freezeBattleMember(memberId) },
        "Couldn't post activate turbo"
    )

    /**
     * Sends the chosen image id to the switch-image endpoint; the result holds only the base
     * response.
     */
    override suspend fun switchBattleImageResult(imageId: String): Result<BaseResponse> =
        safeApiCall(
            apiCall = { battlesApi.switchBattleImage(imageId) },
            "Couldn't post switch photo"
        )

    /**
     * Fetches the ranking of the member's running battle.
     */
    override suspend fun fetchBattleRankingRunning(): Result<BattleRankingRunningResponse> =
        safeApiCall(
            apiCall = { battlesApi.getMyBattleRanking() },
            "Couldn't get rankings data"
        )

    /**
     * Fetches the ranking of the member's completed battle, a separate endpoint from the running
     * ranking.
     */
    override suspend fun fetchBattleRankingCompleted(): Result<BattleRankingCompletedResponse> =
        safeApiCall(
            apiCall = { battlesApi.getMyCompletedBattleRanking() },
            "Couldn't get rankings completed data"
        )

    /**
     * Calls the reset-status endpoint with no arguments and returns its base response.
     */
    override suspend fun resetMemberStatusResult(): Result<BaseResponse> = safeApiCall(
        apiCall = { battlesApi.resetMemberStatus() },
        "Reset status did not work"
    )

    /**
     * Joins a theme by sending the event's battleThemeId and photoIds to joinTheme, so both must
     * be filled in before this is called.
     */
    override suspend fun submitVoting(event: JoinBattleThemeEvent): Result<BaseResponse> =
        safeApiCall(
            apiCall = { battlesApi.joinTheme(event.battleThemeId, event.photoIds) },
            "Can't Join a battle"
        )

    /**
     * Calls leaveTheme with no arguments; the error message passed to safeApiCall is the same as
     * for joining.
     */
    override suspend fun leaveThemeResult(): Result<BaseResponse> =
        safeApiCall(
            apiCall = { battlesApi.leaveTheme() },
            "Can't Join a battle"
        )

    /**
     * Loads the themes shown for discovery.
     */
    override suspend fun fetchDiscoverThemes(): Result<BattlesDiscoverThemesResponse> =
        safeApiCall(
            apiCall = { battlesApi.getDiscoverThemes() },
            "No Battles Discover Themes Returned"
        )

    /**
     * Loads the battles configuration.
     */
    override suspend fun fetchBattlesConfig(): Result<BattlesConfigResponse> = safeApiCall(
        apiCall = { battlesApi.getBattlesConfig() },
        "Can't get battles config"
    )

    /**
     * Loads the exposure formula from its own endpoint.
     */
    override suspend fun fetchExposureFormula(): Result<ExposureFormulaResponse> = safeApiCall(
        apiCall = { battlesApi.getExposureFormula() },
        "Cannot get exposure formula"
    )

    /**
     * Loads the current battle voting data.
     */
    override suspend fun fetchBattleVoting(): Result<BattleVotingResponse> = safeApiCall(
        apiCall = { battlesApi.getBattleVoting() },
        "Couldn't get battle voting"
    )

    /**
     * A false isNewSession is sent as null, not false, so the API only ever receives true or null for
     * that argument.
     */
    override suspend fun submitOneVsOneVotingResult(
        votedImageId: String, viewedImageId: String, isNewSession: Boolean
    ): Result<VotingFeedbackResponse> = safeApiCall(
        apiCall = {
            battlesApi.submitOneVsOneVoting(
                votedImageId, viewedImageId, if (isNewSession) true else null
            )
        },
        "Couldn't post battle votes"
    )

    /**
     * Loads the actions available on the member's battle ranking.
     */
    override suspend fun fetchBattleActions(): Result<BattleRankingActionsResponse> = safeApiCall(
        apiCall = { battlesApi.getBattleActions() },
        "Couldn't get ranking actions"
    )

    /**
     * Loads the members' battery data, the last network call in this data source.
     */
    override suspend fun fetchMembersBattery(): Result<BattleMemberBatteriesResponse> = safeApiCall(
        apiCall = { battlesApi.getMembersBattery() },
        "Couldn't get any batteries data"
    )

    // endregion
}

/*
 * Drives the team screen by sending team, settings, member and filter requests and pushing each
 * result to the view. Every request is sent on the IO scheduler and delivered on the main thread
 * through an RxRetroBaseCallback, which gets an event name and the view. The presenter registers
 * itself with the view when it is built and keeps paging offsets between suggested and invited
 * member calls, so later calls continue from where earlier ones stopped. Team changes such as
 * updating a teammate or removing one end by calling getTeamData again, which decides from the
 * match status whether to leave, open a newly joined team, or reload the current one. Content
 * cards come from Appboy through a listener that handles one update and then removes itself.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.content.Context
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.MyTeamContract
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedFiltersOptionsResponse
import com.welneria.app.gsv2.ui.teams.models.SuggestedInvitedMembersResponse
import com.welneria.app.gsv2.ui.teams.models.TeamSettingsResponse
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.utilities.activity
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers
import com.welneria.domain.features.teams.models.remote.TeammateType
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes
import app.auth.model.MatchStatus
import app.ui.fullimage.PreferencesStore
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.Appboy
import java.util.HashMap

class MyTeamPresenter(val mView: MyTeamContract.View?) : MyTeamContract.Presenter {
    /**
     * Holds the disposable of each getTeamData subscription so unsubscribe can cancel it; the
     * other requests in this class do not add theirs here.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Keeps the listener built by fetchContentCard, which is the one registered with Appboy.
     */
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    /**
     * Start offset sent with suggested member requests; it grows by the count each suggested
     * response returns, e.g. 0, then 20 after a first page of 20.
     */
    var currentSuggestedPaging: Int = 0
    /**
     * Grows by the size of each invited list received, though the invited request itself takes no
     * offset.
     */
    var currentInvitedPaging: Int = 0

    /**
     * Page size for suggested members: 20 unless the teams config gives teamsPagesReqSize.
     */
    private var suggestedMemberReqSize = 20

    init {
        // With no teams config, or a null teamsPagesReqSize, the size stays 20.
        TeamsCommonHelper.teamsConfig?.run {
            suggestedMemberReqSize = teamsPagesReqSize ?: 20
        }
        // Registers this presenter with the view at construction, so the view needs no separate
        // call.
        subscribe()
    }

    override fun subscribe() {
        mView?.setPresenter(this)
    }

    override fun unsubscribe() {
        // clear, unlike dispose, leaves the composite usable, so requests started after
        // unsubscribe are still tracked.
        compositeDisposable.clear()
    }

    override fun getTeamData(teamId: Int) {
        ApiServiceBuilder.dependentVersion.getTeamResponse(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<TeamsResponse>("get_team", mView) {
                    // Tracking this request lets unsubscribe cancel it.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(data: TeamsResponse) {
                        super.onSuccess(data)

                        // A failed response, one without data, or one whose state has no status is
                        // ignored.
                        if (data.isSuccess && data.data != null) {
                            data.state?.status?.let { statusRes ->
                                when (data.state.toDomain().status) {
                                    // UNLOCKED tells the view to leave the team.
                                    MatchStatus.UNLOCKED -> {
                                        mView?.leaveTeam()
                                    }
                                    MatchStatus.JOINED -> {
                                        // Only the first team in the response is compared; a
                                        // different id from the one requested is handled as
                                        // entering a new team: flags are stored, a join_team event
                                        // is logged, and the joined-team pager opens once reward
                                        // data arrives.
                                        if (teamId != data.data.teams!![0].teamId) {
                                            // Entered a new team

                                            PreferencesStore.putSync("firstTimeEnteredANewTeam", true)
                                            PreferencesStore.remove("theNewestMsgIvBeenSeenTimeDate")

                                            Appboy.getInstance(AppManager.instance).logCustomEvent("join_team", null)

                                            // The pager switch goes through MainActivity's teams
                                            // fragment, so nothing loads when the current activity
                                            // is another one.
                                            TeamsCommonApiCalls.getRewardData(
                                                    object : TeamsCommonApiCalls.IResponseReadyListener {
                                                        override fun gotResponse(response: BaseResponse?) {
                                                            (AppManager.instance.currentActivity as? MainActivity)?.let { activity ->
                                                                activity.teamsFragment.loadFragment(
                                                                        TeamPagerFragmentTypes.JOINED_TEAM,
                                                                        data.data.teams,
                                                                        response as? Reward,
                                                                        null)
                                                            }
                                                        }
                                                    })


                                        } else {
                                            // Same team as requested: the view gets the first team
                                            // and the reward, which is null when the reply is not
                                            // a Reward.
                                            TeamsCommonApiCalls.getRewardData(object : TeamsCommonApiCalls.IResponseReadyListener {
                                                override fun gotResponse(response: BaseResponse?) {
                                                    mView?.loadTeamData(data.data.teams!![0], response as?Reward)
                                                }
                                            })
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Hands the whole settings response for this chat to the view.
     */
    override fun getTeamSettings(chatId: String) {
        ApiServiceBuilder.dependentVersion.getTeamSettings(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<TeamSettingsResponse>("get_chat_push_settings", mView) {
                    override fun onSuccess(data: TeamSettingsResponse) {
                        super.onSuccess(data)
                        mView?.loadTeamSettings(data)
                    }
                })
    }

    /**
     * Reports only whether invited members exist; a null or empty list gives false.
     */
    override fun areThereInvitedMembers() {
        ApiServiceBuilder.dependentVersion.invitedMembers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<SuggestedInvitedMembersResponse>("get_team_invited_members", mView) {
                    override fun onSuccess(data: SuggestedInvitedMembersResponse) {
                        super.onSuccess(data)
                        mView?.areThereInvitedMembersResponse(!data.members.isNullOrEmpty())
                    }
                })
    }

    /**
     * Loads the next page of suggested members, or the invited list, and advances the matching
     * offset by the count received.
     */
    override fun getSugInvMembers(suggestedOrInvitedMembers: SuggestedOrInvitedMembers, forceRefresh: Boolean) {
        // A forced refresh (filters applied) rebuilds the suggested list, so it asks from the first member again.
        if (forceRefresh && suggestedOrInvitedMembers == SuggestedOrInvitedMembers.SUGGESTED) currentSuggestedPaging = 0
        val request =
                when (suggestedOrInvitedMembers) {
                    SuggestedOrInvitedMembers.SUGGESTED -> ApiServiceBuilder.dependentVersion.suggestedMembers(
                            HashMap<String, String>().apply {
                                PreferencesStore["SUGGESTED_FILTERS", null]?.forEachIndexed { index, filter -> put("option_types[$index]", filter) }
                            },
                            currentSuggestedPaging, suggestedMemberReqSize)

                    // Invited members come in one request with no paging arguments.
                    SuggestedOrInvitedMembers.INVITED -> ApiServiceBuilder.dependentVersion.invitedMembers()
                }

        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<SuggestedInvitedMembersResponse>((when (suggestedOrInvitedMembers) {
                    // The event name given to the callback follows the member kind requested.
                    SuggestedOrInvitedMembers.SUGGESTED -> "get_team_suggested_members"
                    SuggestedOrInvitedMembers.INVITED -> "get_team_invited_members"
                }), mView) {
                    override fun onSuccess(data: SuggestedInvitedMembersResponse) {
                        super.onSuccess(data)

                        when (suggestedOrInvitedMembers) {
                            SuggestedOrInvitedMembers.SUGGESTED -> {
                                // A null suggestedMembers list leaves both the view and the offset
                                // untouched.
                                data.suggestedMembers?.let {
                                    mView?.loadSugInvMembers(data, forceRefresh)

                                    // The offset moves after the view is updated, e.g. from 20 to
                                    // 40 when the second page holds 20 members; a forced refresh
                                    // restarts it from 0 before the request.
                                    currentSuggestedPaging += it.size
                                }
                            }

                            SuggestedOrInvitedMembers.INVITED -> {
                                data.members?.let {
                                    // Invited results are always passed as not being a refresh.
                                    mView?.loadSugInvMembers(data, false)
                                    currentInvitedPaging += it.size
                                }
                            }
                        }
                    }
                })
    }

    /**
     * A response without options leaves the view unchanged.
     */
    override fun getSuggestedMemberFiltersOpt() {
        ApiServiceBuilder.dependentVersion.getMemberSuggestedFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<SuggestedFiltersOptionsResponse>("get_team_suggested_members_options", mView) {
                    override fun onSuccess(data: SuggestedFiltersOptionsResponse) {
                        super.onSuccess(data)
                        data.options?.let { mView?.setSuggestedMemberFiltersOpt(it) }
                    }
                })
    }

    /**
     * Invites or dismisses one suggested member; memberPos is handed back unchanged to the view
     * once the call succeeds.
     */
    override fun handleSuggestedMember(invited: Boolean, memberId: String, memberPos: Int) {
        (if (invited)
            ApiServiceBuilder.dependentVersion.inviteSuggestedMember(memberId)
        else
            ApiServiceBuilder.dependentVersion.dismissSuggestedMember(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<BaseResponse>(if (invited)
                    "invite_member"
                else
                    "hide_suggested_member", mView) {
                    override fun onSuccess(data: BaseResponse) {
                        super.onSuccess(data)
                        mView?.suggestedMemberReqCompleted(memberPos)

                        // Only an invite adds an invited member, so only then is the view told
                        // invited members exist, without asking the server again.
                        if (invited) {
                            mView?.areThereInvitedMembersResponse(true)
                        }
                    }
                })
    }

    /**
     * After the type change succeeds the team is reloaded through getTeamData, which may also
     * trigger leave or new-team handling.
     */
    override fun updateTeammate(teamId: Int, teammateId: String, teammateType: TeammateType) {
        ApiServiceBuilder.dependentVersion.updateTeammate(teamId, teammateId, teammateType.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<TeamsResponse>("update_member", mView) {
                    override fun onSuccess(data: TeamsResponse) {
                        super.onSuccess(data)
                        getTeamData(teamId)
                    }
                })
    }

    override fun removeFromTeam(teammateId: String) {
        ApiServiceBuilder.dependentVersion.removeTeammate(teammateId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<TeamsResponse>("remove_member", mView) {
                    override fun onSuccess(data: TeamsResponse) {
                        super.onSuccess(data)

                        // The team is reloaded only when the response succeeds, has data and its
                        // status is APPROVED, using the first team's id.
                        if (data.isSuccess) {
                            data.state?.status?.let { statusRes ->
                                if (data.data != null && data.state.toDomain().status == MatchStatus.APPROVED) {
                                    getTeamData(data.data.teams!![0].teamId)
                                }
                            }
                        }
                    }
                })
    }

    override fun leaveTeam(teamId: Int) {
        (AppManager.instance.currentActivity as? MainActivity)?.run {
            TeamsCommonApiCalls.leaveATeam(object : TeamsCommonApiCalls.IResponseReadyListener {
                override fun gotResponse(response: BaseResponse?) {
                    (response as? TeamsResponse)?.let { data ->
                        val status = data.state?.toDomain()?.status

                        // APPROVED tells the view to leave the team, DECLINED re-enables the dots,
                        // and any other status or a reply that is not a TeamsResponse changes
                        // nothing.
                        if (status == MatchStatus.APPROVED) {
                            mView?.leaveTeam()

                        } else if (data.state?.toDomain()?.status == MatchStatus.DECLINED) {
                            mView?.enableDots(true)
                        }
                    }
                }
            }, teamId, mView, false, this)
        }
    }

    /**
     * The listener takes the first card not yet highlighted whose extras target my_team, and shows
     * it only if it is a CaptionedImageCard.
     */
    override fun fetchContentCard(context: Context) {
        // Declared before assignment so the lambda can refer to itself when unsubscribing.
        var subscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null
        subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { contentCardsEvent ->
            (contentCardsEvent.allCards.filter { card -> !card.isIndicatorHighlighted }
                    .firstOrNull { card -> isMyTeamTarget(card) } as? CaptionedImageCard)?.let { card ->
                onCardFetched(context, card)
            }

            // Removes itself after the first update, whether or not a card matched, so later
            // updates are not handled here.
            Appboy.getInstance(context)
                    .removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
        }
        contentCardsSubscriber = subscriber

        Appboy.getInstance(context)
                .run {
                    // Subscribing comes before the refresh request so the update it produces
                    // reaches the listener.
                    contentCardsSubscriber?.let { subscriber -> subscribeToContentCardsUpdates(subscriber) }
                    requestContentCardsRefresh(true)
                }
    }

    private fun onCardFetched(context: Context, card: CaptionedImageCard) {
        // Posts to the UI thread so the view is touched there; if the context yields no activity
        // the view is skipped, yet the card is still marked and logged.
        context.activity?.apply { runOnUiThread { mView?.onContentCardFetched(card) } }

        card.apply {
            // Marking the card highlighted makes later fetches skip it through the filter above.
            isIndicatorHighlighted = true
            logImpression()
        }
    }

    /**
     * A card targets this screen only when its screen extra equals my_team; a missing extra gives
     * false.
     */
    private fun isMyTeamTarget(card: Card) = "my_team" == card.extras["screen"]
}

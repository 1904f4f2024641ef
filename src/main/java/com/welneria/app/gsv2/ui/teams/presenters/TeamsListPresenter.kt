/*
 * Drives the team-joining screen through RxJava requests built from
 * ApiServiceBuilder.dependentVersion, each subscribed on the io scheduler and observed on the main
 * thread, with every result handed to the view through TeamsListContract.View callbacks.
 * Invitations, declining, hiding a suggestion and the single-team lookup each pass one response to
 * the view. The teams list and the search share requestTeams and one running offset,
 * currentPaging, which searchTeams resets and each successful page advances. Joining is delegated
 * to TeamsCommonApiCalls, content cards come from a one-shot Appboy subscription, and unsubscribe
 * disposes the requests that registered themselves in compositeDisposable.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import android.app.Activity
import android.content.Context
import app.auth.model.MatchStatus
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.TeamsListContract
import com.welneria.app.gsv2.ui.teams.models.TeamInvitesResponse
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.utilities.activity
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.JoinBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The "join a team" page: invitations, suggested teams, the teams list with search and paging,
 * and joining.
 */
class TeamsListPresenter(val mView: TeamsListContract.View?) : TeamsListContract.Presenter {
    /**
     * Filled by the callbacks whose onSubscribe adds their Disposable; clear (not dispose) in
     * unsubscribe cancels them and still leaves the container usable for later requests.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The subscriber handed to Appboy by the latest fetchContentCard call; each call replaces it.
     */
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    /** Start of the next page of the list or of the search that is shown. */
    private var currentPaging = 0
    /**
     * Set by searchTeams to any name it gets, the empty one included; nothing shown here reads it.
     */
    private var lastSearchedName: String? = null

    /**
     * Re-read on every request, so the next page uses the current config; 20 when the config or
     * its teamsPagesReqSize is null.
     */
    private val reqSize: Int
        get() = TeamsCommonHelper.teamsConfig?.teamsPagesReqSize ?: 20

    init {
        // Registers this presenter with the view during construction, so the view holds it before
        // calling any method.
        subscribe()
    }

    override fun subscribe() {
        mView?.setPresenter(this)
    }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    override fun getTeamsInvites() {
        // The whole invitations response goes to initTeamsInvView; its disposable is added so
        // unsubscribe can cancel it.
        ApiServiceBuilder.dependentVersion.getTeamsInvites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamInvitesResponse>("get_team_invites", mView) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: TeamInvitesResponse) {
                    super.onSuccess(data)
                    mView?.initTeamsInvView(data)
                }
            })
    }

    override fun declineTeamInvitation(teamId: Int, memberPos: Int) {
        // memberPos only travels back to the view, and only when the response reports isSuccess,
        // so the row stays when the decline fails.
        ApiServiceBuilder.dependentVersion.declineTeamInvitation(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<BaseResponse>("decline_invitation", mView) {
                override fun onSuccess(data: BaseResponse) {
                    super.onSuccess(data)
                    if (data.isSuccess) {
                        mView?.declineTeamReqCompleted(memberPos)
                    }
                }
            })
    }

    /** Next page: of the search when a name is typed, else of the teams list. */
    override fun getMoreTeams(teamName: String?) {
        // A null or empty name asks for the plain teams list, any other name for more search
        // results; both continue from currentPaging and append (newSearch false).
        if (teamName.isNullOrEmpty()) {
            requestTeams(null, false)
        } else {
            requestTeams(teamName, false)
        }
    }

    /**
     * Resets the offset to 0 so the first results are fetched again, and passes newSearch true so
     * the view replaces its list instead of appending; an empty name restarts the plain list.
     */
    override fun searchTeams(name: String) {
        lastSearchedName = name
        currentPaging = 0
        requestTeams(name.ifEmpty { null }, true)
    }

    private fun requestTeams(name: String?, newSearch: Boolean) {
        // A null name selects getTeamsResponse, any other searchForATeam, both with currentPaging
        // as start and reqSize as count.
        val request = if (name == null) {
            ApiServiceBuilder.dependentVersion.getTeamsResponse(currentPaging, reqSize)
        } else {
            ApiServiceBuilder.dependentVersion.searchForATeam(currentPaging, reqSize, name)
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>(if (name == null) "get_teams" else "search_teams") {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    // A missing data or teams field counts as an empty page, which leaves the
                    // offset unchanged.
                    val teams = data.data?.teams ?: ArrayList()
                    // Advances by the teams actually received, not by reqSize: with reqSize 20, a
                    // last page of 7 moves the offset from 40 to 47, and the next request starts
                    // at 47.
                    currentPaging += teams.size
                    if (newSearch) {
                        mView?.updateSearchResult(teams)
                    } else {
                        mView?.updatePagingTeamsList(teams)
                    }
                }
            })
    }

    override fun dismissedSuggestedTeam(teamId: Int, pos: Int) {
        // pos is returned to the view only on isSuccess; this request is not added to
        // compositeDisposable.
        ApiServiceBuilder.dependentVersion.dismissedSuggestedTeam(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<BaseResponse>("hide_team_suggest") {
                override fun onSuccess(data: BaseResponse) {
                    super.onSuccess(data)
                    if (data.isSuccess) {
                        mView?.dismissTeamReqCompleted(pos)
                    }
                }
            })
    }

    override fun joinATeam(activity: Activity?, teamId: Int, joinBy: JoinBy) {
        // Joining needs a MainActivity; a null or other activity makes the call do nothing.
        val mainActivity = activity as? MainActivity ?: return
        TeamsCommonApiCalls.joinANewTeam(object : TeamsCommonApiCalls.IResponseReadyListener {
            override fun gotResponse(response: BaseResponse?) {
                // Any response that is not a TeamsResponse is ignored; an APPROVED state passes
                // the returned teams (or an empty list), any other or missing state reports
                // declined with a message that may be null.
                val teamsResponse = response as? TeamsResponse ?: return
                val state = teamsResponse.state?.toDomain()
                if (state?.status == MatchStatus.APPROVED) {
                    mView?.joinedATeamApproved(teamsResponse.data?.teams ?: ArrayList())
                } else {
                    mView?.joinedATeamDeclined(state?.message)
                }
            }
        }, mainActivity, 0, teamId, joinBy, mView)
    }

    /** Fetches the team and has the view show its card, to join it from there. */
    override fun onTeamItemClicked(teamId: Int, joinBy: JoinBy) {
        // Progress is turned on before the lookup; the card is built from the first team in the
        // response, and nothing is loaded when that list is missing or empty.
        mView?.setProgress(true, null)
        ApiServiceBuilder.dependentVersion.getTeamResponse(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>("get_team", mView) {
                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    data.data?.teams?.firstOrNull()?.let { mView?.loadTeamItemCard(it, joinBy) }
                }
            })
    }

    override fun fetchContentCard(context: Context) {
        // Same selection as the my-team page, for cards whose "screen" extra is "teams_list".
        var subscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null
        // The handler removes itself after the first update event, whether or not a card matched,
        // so each call handles one refresh; subscriber is declared first so the lambda can refer
        // to itself.
        subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            (event.allCards.filter { card -> !card.isIndicatorHighlighted }
                .firstOrNull { card -> isTeamsListTarget(card) } as? CaptionedImageCard)?.let { card ->
                context.activity?.apply { runOnUiThread { mView?.onContentCardFetched(card) } }
                // Flagging the card makes later fetches skip it; the flag and the impression are
                // set even when no activity was found.
                card.isIndicatorHighlighted = true
                card.logImpression()
            }
            Appboy.getInstance(context)
                .removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
        }
        contentCardsSubscriber = subscriber
        // The subscription is made before the refresh is requested, so the event that refresh
        // produces reaches the handler.
        Appboy.getInstance(context).run {
            contentCardsSubscriber?.let { subscriber -> subscribeToContentCardsUpdates(subscriber) }
            requestContentCardsRefresh(true)
        }
    }

    /**
     * Matches only when the extras key "screen" holds exactly "teams_list"; a missing key gives
     * null and fails.
     */
    private fun isTeamsListTarget(card: Card) = "teams_list" == card.extras["screen"]
}

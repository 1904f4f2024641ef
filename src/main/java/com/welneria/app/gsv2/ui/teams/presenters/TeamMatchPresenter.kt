/*
 * Loads and acts on a team's match state. getTeamMatchData, startMatch and leaveMatch all go
 * through request(). request() shows progress, tracks the subscription in the shared
 * CompositeDisposable, and passes each response to handleMatch. handleMatch chooses between the
 * no-data placeholder, the list of startable challenges and a started match. It then records the
 * status and checks first-time dialogs. fetchContentCard separately subscribes once to Braze
 * content card updates and shows at most one team-match card.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import android.content.Context
import app.auth.model.MatchStatus
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.interfaces.TeamMatchContract
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.utilities.activity
import com.welneria.data.common.models.toDomain
import com.welneria.data.features.challenges.models.mappers.toDomain
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The team match page. Without an active match the challenges the team may start are listed (or
 * the empty state); a match in any other status is handed to the view as it came.
 */
class TeamMatchPresenter(val mView: TeamMatchContract.View?) : TeamMatchContract.Presenter {
    /**
     * Holds every request's subscription; unsubscribe clears it.
     */
    private val compositeDisposable = CompositeDisposable()
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    init {
        // The presenter registers itself with the view as soon as it is built.
        subscribe()
    }

    override fun subscribe() {
        mView?.setPresenter(this)
    }

    override fun unsubscribe() {
        // clear() disposes the current requests but leaves the container usable for later ones.
        compositeDisposable.clear()
    }

    override fun getTeamMatchData(teamId: Int, matchId: Int) {
        request("get_match", ApiServiceBuilder.dependentVersion.getTeamMatch(teamId, matchId))
    }

    override fun startMatch(teamId: Int, challengeId: Long) {
        // Start and leave answers go through handleMatch too, so the page redraws from the
        // returned state.
        request("join_match", ApiServiceBuilder.dependentVersion.startMatch(teamId, challengeId))
    }

    override fun leaveMatch(teamId: Int, challengeId: Long) {
        request("leave_match", ApiServiceBuilder.dependentVersion.leaveMatch(teamId, challengeId))
    }

    private fun request(endPoint: String, observable: Observable<TeamsResponse>) {
        mView?.setProgress(true, null)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>(endPoint, mView) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    handleMatch(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Shown after the base callback's error handling runs.
                    mView?.enableNoMatchDataPlaceHolder(true)
                }
            })
    }

    private fun handleMatch(response: TeamsResponse) {
        val status = response.state?.toDomain()?.status
        // With no status, the previous state and first-time dialogs are left untouched.
        if (status == null) {
            mView?.enableNoMatchDataPlaceHolder(true)
            return
        }
        mView?.enableNoMatchDataPlaceHolder(false)
        if (status == MatchStatus.NO_ACTIVE_MATCH) {
            val challenges = response.data?.challenges?.toDomain()
            // A null or empty challenge list both end in noAvailableMatches.
            if (challenges.isNullOrEmpty()) {
                mView?.noAvailableMatches()
            } else {
                mView?.loadAvailableMatches(challenges.toMutableList())
            }
            // A response without canJoinMatch lets the team join.
            mView?.canJoinMatch(response.data?.canJoinMatch ?: true)
        } else {
            mView?.matchStarted(response)
        }
        // matchStarted compares against the previous status, so it is stored after.
        mView?.updatePrevMatchState(status)
        mView?.checkFtue()
    }

    override fun fetchContentCard(context: Context) {
        // Same selection as the my-team page, for cards whose "screen" extra is "team_match".
        var subscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null
        // The variable is declared first so the listener can name itself when it unsubscribes.
        subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            (event.allCards.filter { card -> !card.isIndicatorHighlighted }
                .firstOrNull { card -> isTeamMatchTarget(card) } as? CaptionedImageCard)?.let { card ->
                context.activity?.apply { runOnUiThread { mView?.onContentCardFetched(card) } }
                // Highlighting marks the card as used, so the filter above skips it on later
                // fetches.
                card.isIndicatorHighlighted = true
                card.logImpression()
            }
            // Removed after the first update whether or not a card matched, so each fetch handles
            // at most one event.
            Appboy.getInstance(context)
                .removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
        }
        contentCardsSubscriber = subscriber
        Appboy.getInstance(context).run {
            contentCardsSubscriber?.let { subscriber -> subscribeToContentCardsUpdates(subscriber) }
            // Subscribing comes before the refresh request so the resulting update is not missed.
            requestContentCardsRefresh(true)
        }
    }

    /**
     * A card without a "screen" extra gives null here, which never equals "team_match".
     */
    private fun isTeamMatchTarget(card: Card) = "team_match" == card.extras["screen"]
}

/*
 * Feeds the individual leagues screen through LiveData with three things: the member's league
 * participation data, the league levels configuration, and one content card. getLeagueData and
 * getLeaguesLevelsDoc run their use cases inside launch and post only non-null results. League
 * data also sends a Mixpanel event while the individual screen is showing. getContentCard
 * subscribes to Appboy content card updates, requests a refresh and posts the first card that
 * matches, and onCleared removes any subscription still registered.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import app.onboarding.nav.ScreenType
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.auth.model.MatchStatus
import app.board.domain.usecase.GetLeaguesLevelDocsUseCase
import app.board.domain.usecase.GetMembersLeagueDataUseCase
import app.board.model.ParticipationData
import app.logs.model.Log
import app.logs.usecases.InsertLogsUseCase
import com.welneria.domain.features.board.models.local.BoardLevelData

import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber

import javax.inject.Inject

class IndvLeagueViewModel @Inject constructor(
    private val getMembersLeagueDataUseCase: GetMembersLeagueDataUseCase,
    private val getLeaguesLevelDocsUseCase: GetLeaguesLevelDocsUseCase,
    private val mixpanelAnalytics: MixpanelTracker,
    insertLogsUseCase: InsertLogsUseCase,
) : BaseViewModelImpl(insertLogsUseCase) {

    private val _leagueSates = MutableLiveData<ParticipationData<*>>()
    private val _leaguesConfig = MutableLiveData<BoardLevelData>()
    /**
     * This is kept so that a later getContentCard call or onCleared can remove the subscription,
     * and contentCardsAppboy is the instance it was registered on.
     */
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null
    private var contentCardsAppboy: Appboy? = null
    private val _contentCardState = MutableLiveData<ContentCardState>()
    private val _reportsEntitiesLiveData = MutableLiveData<List<Log>>()

    private fun isLeaguesTarget(card: Card): Boolean {
        // A card targets this screen when its extras map "screen" to "leagues"; a missing key
        // gives null, so the card does not match.
        return card.extras["screen"] == "leagues"
    }

    fun getContentCard(context: Context) {
        // Removing any earlier subscriber first keeps repeated calls from stacking listeners.
        contentCardsSubscriber?.let {
            Appboy.getInstance(context).removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java)
        }
        contentCardsSubscriber = IEventSubscriber { event: ContentCardsUpdatedEvent ->
            val cards = event.allCards.filter { !it.isIndicatorHighlighted }
            // Among the cards that are not indicator-highlighted, this takes the first one aimed
            // at leagues; if that card is not a CaptionedImageCard, the cast gives null and
            // nothing is posted.
            val card = cards.firstOrNull { isLeaguesTarget(it) } as? CaptionedImageCard
            card?.let {
                // A null title or description becomes an empty string to fit the non-null fields,
                // and postValue can be called from any thread.
                _contentCardState.postValue(ContentCardState(it.id, it.url, it.imageUrl, it.title ?: "", it.description ?: ""))
            }
            // One-shot subscription: unsubscribe once the cards have been delivered
            Appboy.getInstance(context).removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
        }
        Appboy.getInstance(context).apply {
            contentCardsAppboy = this
            subscribeToContentCardsUpdates(contentCardsSubscriber!!)
            // The refresh request triggers the update event that the subscriber registered just
            // above handles.
            requestContentCardsRefresh(true)
        }
    }

    val contentCardState: LiveData<ContentCardState>
        get() = _contentCardState

    override fun onCleared() {
        contentCardsSubscriber?.let {
            contentCardsAppboy?.removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java)
        }
        super.onCleared()
    }

    private fun reportLeagueState(id: String?, state: String) {
        mixpanelAnalytics.trackEvent(AnalyticsEvent.createIndividualLeagueEvent(id, state))
    }

    private fun sendAnalytics(leagueId: String?, status: MatchStatus?) {
        // Events are sent only when the current activity is MainActivity and its presenter is on
        // INDV_SCREEN. Any other status, including null, sends nothing.
        if (((AppManager.instance.currentActivity as? MainActivity)?.mainPresenter?.currentScreen == ScreenType.INDV_SCREEN)) {
            when (status) {
                MatchStatus.INACTIVE_NOT_IN_LEAGUE -> reportLeagueState(leagueId, "inactive_not_in_league")
                MatchStatus.INACTIVE_IN_LEAGUE -> reportLeagueState(leagueId, "inactive_in_league")
                MatchStatus.PENDING -> reportLeagueState(leagueId, "pending")
                MatchStatus.ACTIVE_IN_LEAGUE -> reportLeagueState(leagueId, "active_in_league")
                else -> Unit
            }

        }
    }

    fun getLeagueData() {
        launch {
            // A null result from the use case posts nothing and sends no analytics.
            getMembersLeagueDataUseCase(Unit)?.let {
                sendAnalytics(it.leagueId, it.status)
                _leagueSates.postValue(it)
            }
        }
    }

    val leagueStates: LiveData<ParticipationData<*>>
        get() = _leagueSates

     val leaguesConfig:LiveData<BoardLevelData>
         get() = _leaguesConfig

    fun getLeaguesLevelsDoc() {
        launch {
            // A null levels document leaves leaguesConfig at its previous value.
            getLeaguesLevelDocsUseCase(Unit)?.let {
                _leaguesConfig.postValue(it)
            }
        }
    }

}

/*
 * Feeds the individual board's leagues screen. It picks an Appboy content card for that screen,
 * and it loads the member's league data and the level configuration, each into its own LiveData.
 * The content-card lookup subscribes, requests a refresh and unsubscribes after the first update.
 * The two data loads run in viewModelScope and leave their LiveData unchanged when the data model
 * returns null.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.app.gsv2.ui.individualboard.dialogs.bottomsheet.IndvBoardLevelBtmSheet
import com.welneria.app.gsv2.ui.individualboard.models.LeagueStates
import kotlinx.coroutines.launch
import logger.core.logs.storage.domain.entity.LogsEntity
import logger.core.logs.storage.domain.usecase.GetLogsUseCase
import logger.core.logs.storage.domain.usecase.InsertLogsUseCase

class IndvLeagueViewModel(
    private val dataModel: IndvLeagueDataModel,
    private val getLogsUseCase: GetLogsUseCase,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase) {

    private val _contentCardState = MutableLiveData<ContentCardState>()

    /**
     * True only when the card's extras map screen to exactly leagues; a missing key gives null and
     * so false.
     */
    private fun Card.isLeaguesTarget(): Boolean {
        val screen = this.extras["screen"]
        return screen == "leagues"
    }

    private lateinit var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>

    //for content card
    fun getContentCard(context: Context) {
        contentCardsSubscriber = object : IEventSubscriber<ContentCardsUpdatedEvent> {
            override fun trigger(event: ContentCardsUpdatedEvent) {
                // Skips cards already marked by checkout in LeaguesContentCardViewModelImpl, then
                // takes the first remaining card aimed at leagues.
                val contentCard = event.allCards.filterNot { it.isIndicatorHighlighted }.firstOrNull { it.isLeaguesTarget() }
                // If the match is another card type, or nothing matches, nothing is posted, so
                // observers keep their previous state.
                if (contentCard is CaptionedImageCard) {
                    val id = contentCard.id
                    val url = contentCard.url
                    val image = contentCard.imageUrl
                    // A missing title or description becomes an empty string; id, url and image
                    // pass through as read.
                    val title = contentCard.title ?: ""
                    val description = contentCard.description ?: ""
                    _contentCardState.postValue(ContentCardState(id, url, image, title, description))
                }
                // Removed after the first update whether or not a card matched.
                Appboy.getInstance(context).removeSingleSubscription(
                    this,
                    ContentCardsUpdatedEvent::class.java
                )
            }
        }
        // Subscribing before requesting the refresh lets the subscriber receive the refreshed
        // cards.
        Appboy.getInstance(context).subscribeToContentCardsUpdates(contentCardsSubscriber)
        Appboy.getInstance(context).requestContentCardsRefresh(true)
    }

    fun getContentCardState() = _contentCardState as LiveData<ContentCardState>

    private val _leagueSates = MutableLiveData<LeagueStates<*>>()

    fun getLeagueData() {
        viewModelScope.launch {
            val data = dataModel.getMembersLeagueData()
            // A null result is ignored, so observers keep any earlier league data.
            if (data != null) {
                _leagueSates.value = data
            }
        }
    }

    fun getLeagueStates() = _leagueSates as LiveData<LeagueStates<*>>

    private val _leaguesConfig = MutableLiveData<IndvBoardLevelBtmSheet.BoardLevelData>()
    fun getLeaguesConfig() = _leaguesConfig as LiveData<IndvBoardLevelBtmSheet.BoardLevelData>
    fun getLeaguesLevelsDoc() {
        viewModelScope.launch {
            val data = dataModel.getLeaguesLevelDocs()
            // As with league data, a null result leaves the previous configuration in place.
            if (data != null) {
                _leaguesConfig.value = data
            }
        }
    }

    private val _reportsEntitiesLiveData = MutableLiveData<List<LogsEntity>>()

}

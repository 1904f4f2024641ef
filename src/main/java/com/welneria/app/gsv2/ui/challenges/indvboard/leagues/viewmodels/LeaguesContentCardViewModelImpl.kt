/*
 * Finds one Appboy content card by id and logs its impression. On checkout it logs a click and
 * posts the card's deep link. Separately, it splits a description into a heading and checkpoints.
 * Checkout reads the card that fetchContentCard's subscriber stored, so until a matching update
 * arrives it posts null.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.models.cards.Card

class LeaguesContentCardViewModelImpl : ViewModel(), LeaguesContentCardViewModel {

    override val descriptionStateLiveData = MutableLiveData<DescriptionState>()

    override val deepLinkLiveData = MutableLiveData<String?>()

    private var contentCard: Card? = null

    private fun onCardFetched(contentCard: Card) {
        this.contentCard = contentCard
        contentCard.logImpression()
    }

    override fun checkout() {
        contentCard?.logClick()
        contentCard?.isIndicatorHighlighted = true
        val deepLink = contentCard?.url
            ?.replace("welneria://app/", "", true)
        deepLinkLiveData.value = deepLink
    }

    private lateinit var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>

    override fun fetchContentCard(context: Context, id: String) {
        contentCardsSubscriber = object : IEventSubscriber<ContentCardsUpdatedEvent> {
            override fun trigger(event: ContentCardsUpdatedEvent) {
                val contentCard = event.allCards.firstOrNull {
                    it.id == id
                }
                contentCard?.let {
                    onCardFetched(it)
                }
                // Unsubscribes after the first update, whether or not a card matched, so later
                // refreshes do not re-run this lookup.
                Appboy.getInstance(context).removeSingleSubscription(
                    this,
                    ContentCardsUpdatedEvent::class.java
                )
            }
        }
        Appboy.getInstance(context).subscribeToContentCardsUpdates(contentCardsSubscriber)
        Appboy.getInstance(context).requestContentCardsRefresh(true)
    }

    override fun parseDescription(description: String) {
        // Newlines are removed everywhere, which joins wrapped lines. Example: Goals•Walk•Sleep
        // gives heading Goals and checkpoints Walk and Sleep. A leading • leaves a blank first
        // part, so the heading is null and that part is still dropped.
        val list = description.split(DESCRIPTION_LIST_SEPARATOR).map { it.replace("\n", "") }
        val heading = list.firstOrNull().takeIf { !it.isNullOrBlank() }
        val checkpoints = list.drop(1)
        descriptionStateLiveData.value = DescriptionState(heading, checkpoints)
    }

    companion object {
        private const val DESCRIPTION_LIST_SEPARATOR = "•"
    }
}

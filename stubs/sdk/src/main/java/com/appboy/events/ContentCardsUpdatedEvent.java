// Stand-in for the Appboy (Braze) SDK's content-cards event, com.appboy.events.ContentCardsUpdatedEvent:
// the SDK is served by no registry here. Carries the cards there are at a refresh.
package com.appboy.events;

import com.appboy.models.cards.Card;

import java.util.Collections;
import java.util.List;

public class ContentCardsUpdatedEvent {
    private final List<Card> allCards;

    public ContentCardsUpdatedEvent(List<Card> allCards) {
        this.allCards = Collections.unmodifiableList(allCards);
    }

    public List<Card> getAllCards() {
        return allCards;
    }
}

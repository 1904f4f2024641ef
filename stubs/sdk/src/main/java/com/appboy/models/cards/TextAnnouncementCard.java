// Stand-in for the Appboy (Braze) SDK's text announcement card: the SDK is served by no registry here.
// The app only tells it apart from the other kinds of card.
package com.appboy.models.cards;

import java.util.Map;

public class TextAnnouncementCard extends Card {
    public TextAnnouncementCard(String id, Map<String, String> extras, String url) {
        super(id, extras, url);
    }
}

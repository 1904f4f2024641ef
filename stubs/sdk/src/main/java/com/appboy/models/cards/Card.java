// Stand-in for the Appboy (Braze) SDK's content card, com.appboy.models.cards.Card: the SDK is served by
// no registry here. A card's id, extras and link; impressions and clicks go to the log, as there is
// no server to count them.
package com.appboy.models.cards;

import com.appboy.support.AppboyLogger;

import java.util.Collections;
import java.util.Map;

public class Card {
    private static final String TAG = "AppboyCard";
    private final String id;
    private final Map<String, String> extras;
    private final String url;
    private boolean indicatorHighlighted;

    public Card(String id, Map<String, String> extras, String url) {
        this.id = id;
        this.extras = extras != null ? extras : Collections.emptyMap();
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIndicatorHighlighted() {
        return indicatorHighlighted;
    }

    public void setIndicatorHighlighted(boolean indicatorHighlighted) {
        this.indicatorHighlighted = indicatorHighlighted;
    }

    public void logImpression() {
        AppboyLogger.d(TAG, "Impression " + id);
    }

    public void logClick() {
        AppboyLogger.d(TAG, "Click " + id);
    }
}

// Stand-in for the Appboy (Braze) SDK's banner image card: the SDK is served by no registry here.
// The app only tells it apart from the other kinds and hands it to BannerImageCardView.
package com.appboy.models.cards;

import java.util.Map;

public class BannerImageCard extends Card {
    public BannerImageCard(String id, Map<String, String> extras, String url) {
        super(id, extras, url);
    }
}

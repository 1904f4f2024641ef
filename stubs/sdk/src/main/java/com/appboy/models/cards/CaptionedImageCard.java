// Stand-in for the Appboy (Braze) SDK's captioned image card: the SDK is served by no registry here.
// A card with an image, a title and a description.
package com.appboy.models.cards;

import java.util.Map;

public class CaptionedImageCard extends Card {
    private final String imageUrl;
    private final String title;
    private final String description;

    public CaptionedImageCard(String id, Map<String, String> extras, String url,
                              String imageUrl, String title, String description) {
        super(id, extras, url);
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

// Stand-in for the Appboy (Braze) SDK's banner card view: the SDK is served by no registry here.
// A plain view that holds its card and logs a click on it; it fetches no banner image.
package com.appboy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appboy.models.cards.BannerImageCard;

public class BannerImageCardView extends FrameLayout {
    private BannerImageCard card;

    public BannerImageCardView(Context context) {
        this(context, null);
    }

    public BannerImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (card != null) card.logClick();
        });
    }

    public void setCard(BannerImageCard card) {
        this.card = card;
    }
}

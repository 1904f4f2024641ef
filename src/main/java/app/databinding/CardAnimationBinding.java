/*
 * View binding whose root is the card itself. card is a public field and is also what getRoot
 * returns, so there is no separate rootView. The constructor stores the title and subtitle texts,
 * a Lottie animation view and a dots indicator, and does no lookups or checks.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.mazenrashed.dotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;

public final class CardAnimationBinding implements ViewBinding {
    public final CardView card;
    public final LottieAnimationView animationView;
    public final DotsIndicator dotsIndicator;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * titleText and subtitleText share a type, so titleText must come first. Passing them swapped
     * compiles without error.
     */
    public CardAnimationBinding(CardView card, AppCompatTextView titleText, AppCompatTextView subtitleText, LottieAnimationView animationView, DotsIndicator dotsIndicator) {
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.animationView = animationView;
        this.dotsIndicator = dotsIndicator;
    }

    public CardView getRoot() {
        return this.card;
    }
}

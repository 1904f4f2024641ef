package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.mazenrashed.dotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;

/**
 * The card is both a field and the root returned by getRoot.
 */
public final class CardAnimationBinding implements ViewBinding {
    public final CardView card;
    public final LottieAnimationView animationView;
    public final DotsIndicator dotsIndicator;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Title must precede subtitle. Both are AppCompatTextView, so a swap compiles without error.
     */
    public CardAnimationBinding(CardView card2, AppCompatTextView titleText2, AppCompatTextView subtitleText2, LottieAnimationView animationView2, DotsIndicator dotsIndicator2) {
        this.card = card2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.animationView = animationView2;
        this.dotsIndicator = dotsIndicator2;
    }

    public CardView getRoot() {
        return this.card;
    }
}

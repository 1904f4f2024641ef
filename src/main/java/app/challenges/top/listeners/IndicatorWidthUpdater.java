/*
 * Runs on each frame of a width animation. It sets the indicator view's width to the animated
 * integer and sets the pullout arrow's right margin to that width minus the fragment's tinyWidth,
 * so the arrow moves along with the indicator's edge as it grows or shrinks.
 */
package app.challenges.top.listeners;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;

public final class IndicatorWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TopPhotographerFragment fragment;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TopPhotographerFragment topPhotographerFragment = this.fragment;

        int width = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = topPhotographerFragment.indicator.getLayoutParams();
        layoutParams.width = width;
        // Setting the params again makes the view apply the new width.
        topPhotographerFragment.indicator.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) topPhotographerFragment.pulloutArrow.getLayoutParams();
        // For example, width 300 with tinyWidth 40 gives a right margin of 260, and width equal to
        // tinyWidth gives 0. The cast requires the arrow's layout params to be RelativeLayout
        // params.
        arrowLayoutParams.setMargins(0, 0, width - topPhotographerFragment.tinyWidth, 0);
        topPhotographerFragment.pulloutArrow.setLayoutParams(arrowLayoutParams);
    }

    public IndicatorWidthUpdater(TopPhotographerFragment topPhotographerFragment) {
        this.fragment = topPhotographerFragment;
    }
}

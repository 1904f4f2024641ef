/*
 * Drives a view's height from an animator by copying each animated value into its layout params
 * and asking for a new layout.
 */
package app.settings.listeners;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws.
        this.view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        this.view.requestLayout();
    }

    public HeightAnimatorListener(View view) {
        this.view = view;
    }
}

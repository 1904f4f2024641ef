/*
 * Copies each interpolated color from a ValueAnimator onto the indicator background of the
 * fragment held by the given ArrowAnimationListener; the animator must produce Integer values.
 */
package app.challenges.top.listeners;

import android.animation.ValueAnimator;

public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ArrowAnimationListener listener;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.listener.fragment.indicatorBackground.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    public BackgroundColorUpdater(ArrowAnimationListener arrowAnimationListener) {
        this.listener = arrowAnimationListener;
    }
}

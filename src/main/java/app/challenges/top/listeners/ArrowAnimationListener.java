/*
 * Runs the second stage of the level indicator animation once an earlier animation ends. It turns
 * the arrow image a half-turn around its Y axis and fades the indicator background between two
 * color resources over 250 ms. BackgroundColorUpdater paints each step of the fade. The fragment's
 * compact flag sets the direction of the fade and what happens afterwards: in compact mode the
 * background is hidden, otherwise the level indicator is refreshed.
 */
package app.challenges.top.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.welneria.app.R;
import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;
import com.welneria.app.util.AppCompatUtils;

public class ArrowAnimationListener extends AnimatorListenerAdapter {

    public final TopPhotographerFragment fragment;

    public ArrowAnimationListener(TopPhotographerFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationEnd(Animator animator) {
        // The fragment's views are only touched while it is attached, so a callback that arrives
        // after detach does nothing.
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.arrowImage.animate().rotationYBy(180.0f).setDuration(250);

        int transparent = AppCompatUtils.getColor(R.color.black_null_opacity);
        int solid = AppCompatUtils.getColor(R.color.translucent);

        // Compact mode fades from the translucent color to the black_null_opacity color, and
        // expanded mode fades the other way; for example, compact true starts at solid and ends at
        // transparent.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), fragment.compact ? solid : transparent, fragment.compact ? transparent : solid);
        colorAnim.setDuration(250);
        colorAnim.addUpdateListener(new BackgroundColorUpdater(this));
        colorAnim.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // This is checked again because the fragment can detach during the 250 ms fade.
                if (ArrowAnimationListener.this.fragment.isAdded() && ArrowAnimationListener.this.fragment.getActivity() != null) {
                    if (ArrowAnimationListener.this.fragment.compact) {
                        ArrowAnimationListener.this.fragment.indicatorBackground.setVisibility(View.GONE);
                    } else {
                        ArrowAnimationListener.this.fragment.updateLevelIndicator(ArrowAnimationListener.this.fragment.indicatorLevel);
                    }
                }
            }
        });
        colorAnim.start();
    }

    /**
     * In compact mode the indicator is refreshed before the first animation runs.
     */
    public void onAnimationStart(Animator animation) {
        if (this.fragment.compact) {
            this.fragment.updateLevelIndicator(this.fragment.indicatorLevel);
        }
    }
}

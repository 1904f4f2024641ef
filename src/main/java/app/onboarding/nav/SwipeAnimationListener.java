/*
 * Forwards the end of a dismiss animation to the owning SwipeDismissListener's callback, passing
 * that listener's view and token. Start and repeat events are ignored.
 */
package app.onboarding.nav;

import android.view.animation.Animation;

public class SwipeAnimationListener implements Animation.AnimationListener {
    public final SwipeDismissListener owner;

    public SwipeAnimationListener(SwipeDismissListener swipeDismissListener) {
        this.owner = swipeDismissListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.callback.onDismiss(owner.view, owner.token);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Turns a mostly vertical drag on one view into swipe-to-dismiss. A down event records the start
 * point and starts a VelocityTracker only if the callback allows dismissing the token; without
 * that tracker, move, up and cancel do nothing. Moves drag the view vertically once past the touch
 * slop. On release the view either slides out, and onDismiss runs through SwipeAnimationListener
 * when the animation ends, or animates back to 0. Up and cancel both reset the tracker, offsets
 * and swiping flag for the next gesture.
 */
package app.onboarding.nav;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welneria.app.R;

public class SwipeDismissListener implements View.OnTouchListener {

    /**
     * canDismiss is asked on each down event; onDismiss runs after the slide-out animation ends.
     */
    public interface DismissCallback {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    public long animationDuration;
    /**
     * Starts at 1 so onTouch reads the real size; the size is re-read on each touch while the
     * width is under 2.
     */
    public int viewWidth = 1;
    public int viewHeight = 1;
    public float translationOffset;
    public float downY;
    public float downX;
    public boolean swiping;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public DismissCallback callback;
    /**
     * Slop subtracted from the drag so the view moves from 0 instead of jumping. For example, with
     * a slop of 8, a 20 px drag down gives a translation of 12.
     */
    public int swipeOffset;
    public Object token;
    public VelocityTracker velocityTracker;
    public View view;

    public SwipeDismissListener(View view, Object token, DismissCallback callback) {
        final ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Fling speed must be 16 times the system minimum, so only fast flicks dismiss without a
        // long drag.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(0, translationOffset);

        if (viewWidth < 2) {
            viewWidth = this.view.getWidth();
            viewHeight = this.view.getHeight();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                // Without a tracker the other cases ignore this gesture, but the down is still
                // consumed.
                if (callback.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // return true so we get MotionEvent.ACTION_MOVE and MotionEvent.ACTION_UP
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;

                velocityTracker.addMovement(event);
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityY);
                boolean dismiss = false;
                boolean dismissUp;
                // A drag past half the height dismisses at any speed; integer division means a 101
                // px view needs more than 50 px. Otherwise a fling counts when its vertical speed
                // lies between the limits and exceeds the horizontal speed, and it dismisses only
                // if velocity and drag point the same way. Both paths need swiping.
                if (Math.abs(deltaY) > viewHeight / 2 && swiping) {
                    dismiss = true;
                    dismissUp = deltaY > 0;
                } else if (minFlingVelocity <= absVelocityY && absVelocityY <= maxFlingVelocity
                        && absVelocityX < absVelocityY && absVelocityX < absVelocityY && swiping) {
                    // dismiss only if flinging in the same direction as the view would move
                    dismiss = (velocityY < 0) == (deltaY < 0);
                    dismissUp = velocityTracker.getYVelocity() > 0;
                }

                // A negative deltaY slides the view up, otherwise down; the callback fires when
                // the animation ends, not here.
                if (dismiss) {

                    // dismiss
                    int animId = deltaY < 0
                            ? R.anim.slide_image_up : R.anim.slide_image_down;
                    Animation anim = AnimationUtils.loadAnimation(this.view.getContext(), animId);
                    anim.setAnimationListener(new SwipeAnimationListener(this));
                    this.view.startAnimation(anim);
                } else if (swiping) {
                    // cancel
                    this.view.animate().translationY(0).setDuration(animationDuration).setListener(null);
                }
                // The tracker is returned to the pool and all gesture state is cleared, so the
                // next down starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                translationOffset = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // Cancel slides the view back with no dismiss check, even if swiping never began.
                this.view.animate().translationY(0).setDuration(animationDuration).setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationOffset = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Swiping starts once vertical travel exceeds the slop and horizontal travel is
                // under half of it. With a slop of 8 and dy 20, dx 9 qualifies but dx 10 does not.
                // The flag stays set until up or cancel.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2) {
                    swiping = true;
                    swipeOffset = (deltaY > 0 ? touchSlop : -touchSlop);
                    // Keeps parent views from intercepting the rest of the gesture.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);
                }

                // Moves are consumed only while swiping; other moves fall through and return
                // false.
                if (swiping && deltaY != 0) {
                    translationOffset = deltaY;
                    this.view.setTranslationY(deltaY - swipeOffset);

                    return true;
                }
                break;
            }
        }
        return false;
    }
}

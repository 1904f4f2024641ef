/*
 * Feeds each touch on a view into a GestureDetector and maps its results to overridable hooks. A
 * single tap calls onClick. A fling is classified by whichever axis moved farther, then reported
 * as a left, right, top or bottom swipe only if both distance and speed on that axis exceed 100.
 * onTouch returns the detector's answer, and because onDown returns true the detector keeps
 * receiving the rest of each gesture.
 */
package app.onboarding.nav;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public void onSwipeLeft() {
        throw null;
    }

    public void onSwipeRight() {
        throw null;
    }

    /**
     * The top, bottom and click hooks do nothing unless a subclass overrides them.
     */
    public void onSwipeTop() {}

    public void onSwipeBottom() {}

    public void onClick() {}

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Pixels and pixels per second, compared with strict greater-than.
         */
        private static final int SWIPE_DISTANCE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEventS, MotionEvent motionEventE, float velocityX,
            float velocityY) {

            boolean result = false;
            // Returns true even when no threshold is met; any exception from a hook is printed and
            // the fling is reported as unhandled.
            try {
                float distanceY = motionEventE.getY() - motionEventS.getY();
                float distanceX = motionEventE.getX() - motionEventS.getX();
                // Ties go to the vertical branch. For example, dx 150, dy -150 and vy -300 call
                // onSwipeTop.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (distanceX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                    }
                } else {
                    if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (distanceY > 0)
                            onSwipeBottom();
                        else
                            onSwipeTop();
                    }
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            SwipeTouchListener.this.onClick();
            return super.onSingleTapUp(motionEvent);
        }
    }
}

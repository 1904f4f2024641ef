/*
 * Shared touch listener; by returning true it keeps the view's own touch handling from running, so
 * clicks on that view never fire.
 */
package app.profile.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    // Swallows every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}

/*
 * Lets the user drag a level-indicator pullout horizontally on the top-photographer screen. On
 * touch down it makes the first five indicator labels transparent and records the start positions.
 * On move within bounds it resizes the indicator and shifts the arrow's right margin. On release
 * it calls animateIndicatorWidth with true or false, depending on the compact state, whether the
 * finger moved, and where it was released.
 */
package app.challenges.top.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;
import com.welneria.app.util.AppCompatUtils;

public class PulloutDragListener implements View.OnTouchListener {

    /**
     * Touch-down X relative to the touched view. Subtracted from raw screen X during moves.
     */
    public float touchStartX;
    /**
     * Touch-down X on screen. Compared on release to tell a tap from a drag.
     */
    public float touchStartRawX;
    public final TopPhotographerFragment fragment;

    public PulloutDragListener(TopPhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Accepts a move only when the projected arrow edge, minus tinyWidth, is at least screen
        // width minus largeWidth, and the edge without tinyWidth stays under the screen width. For
        // example, width 1080, raw X 900, start 20, arrow 40, tiny 30 and large 300: 890 is at
        // least 780, and 920 is under 1080.
        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getRawX() - touchStartX
                + fragment.pulloutArrow.getWidth()
                - fragment.tinyWidth >= fragment.displayMetrics.widthPixels - fragment.largeWidth
                && event.getRawX() - touchStartX + fragment.pulloutArrow.getWidth()
                < fragment.displayMetrics.widthPixels) {

            ViewGroup.LayoutParams layoutParams = fragment.indicator.getLayoutParams();
            // Grows as the finger moves left. With the numbers above: 1080 - 900 + 20 - 40 + 30 =
            // 190.
            layoutParams.width = fragment.displayMetrics.widthPixels
                    - (int) event.getRawX() + (int) touchStartX
                    - fragment.pulloutArrow.getWidth()
                    + fragment.tinyWidth;
            fragment.indicator.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams arrowLayoutParams
                    = (RelativeLayout.LayoutParams) fragment.pulloutArrow
                    .getLayoutParams();
            // The arrow's right margin is the same amount without tinyWidth, 160 in the example,
            // so the indicator always extends tinyWidth past the arrow.
            arrowLayoutParams.setMargins(
                    0,
                    0,
                    fragment.displayMetrics.widthPixels
                            - (int) event.getRawX() + (int) touchStartX
                            - fragment.pulloutArrow.getWidth()
                    , 0);
            fragment.pulloutArrow.setLayoutParams(arrowLayoutParams);

            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // hide the indicator labels
            for (int i = 0; i < 5; i++) {
                ((TextView) ((RelativeLayout) fragment.indicator.getChildAt(i)).getChildAt(0))
                        .setTextColor(AppCompatUtils.getColor(android.R.color.transparent));
            }
            // Assumes the indicator has at least five children, each holding a TextView as its
            // first child.
            touchStartX = event.getX();
            touchStartRawX = event.getRawX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // In compact mode, a tap, or a release left of width minus smallWidth, calls
            // animateIndicatorWidth(false). Other compact releases fall through to the final call.
            if (fragment.compact) {
                if (event.getRawX() == touchStartRawX) {
                    fragment.animateIndicatorWidth(false);
                    return true;
                } else if (event.getRawX() < fragment.displayMetrics.widthPixels - fragment.smallWidth) {
                    fragment.animateIndicatorWidth(false);
                    return true;
                }
            }
            // Outside compact mode, a drag released left of width minus mediumWidth gives false,
            // and any other drag gives true.
            if (!fragment.compact && event.getRawX() != touchStartRawX) {
                if (event.getRawX() < fragment.displayMetrics.widthPixels - fragment.mediumWidth) {
                    fragment.animateIndicatorWidth(false);
                    return true;
                } else {
                    fragment.animateIndicatorWidth(true);
                    return true;
                }
            }
            // Reached by a compact drag released right of the small threshold, and by a
            // non-compact tap.
            fragment.animateIndicatorWidth(true);
            return true;
        }
        // Events other than down, up and in-bounds moves are not consumed.
        return false;
    }
}

/*
 * Shared page transformer that animates each page's bubbles view: grown to full size and opacity
 * on the settled page, and shrunk and faded out on every other page. A new 400 ms animation is
 * started on every call, replacing the one still running.
 */
package app.profile.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.welneria.app.R;

public final class BubblePageTransformer implements ViewPager.PageTransformer {

    public static final BubblePageTransformer instance = new BubblePageTransformer();

    @Override
    public final void transformPage(View view, float position) {
        final View bubbles = view.findViewById(R.id.bubbles);
        // A pivot at the left edge and the bottom makes the bubbles grow and shrink from their
        // bottom-left corner.
        bubbles.setPivotX(0.0f);
        bubbles.setPivotY(bubbles.getHeight());
        // Show the bubbles only on the settled page
        if (position == 0.0f) {
            // Only an exact position of 0 counts as settled, so during a drag every page animates
            // out.
            bubbles.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(400L).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            bubbles.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(400L).setInterpolator(new AccelerateInterpolator()).start();
        }
    }
}

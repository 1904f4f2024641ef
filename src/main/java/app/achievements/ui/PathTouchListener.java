/*
 * Selects a path item as soon as it is pressed. The view pager jumps without animation to the
 * holder's adapter position, the adapter records that position as selected, and the whole list
 * redraws so both the old and new selections update.
 */
package app.achievements.ui;

import android.view.MotionEvent;
import android.view.View;

import com.welneria.app.adapters.PathAdapter;

public final class PathTouchListener implements View.OnTouchListener {
    public final PathAdapter adapter;
    public final PathAdapter.ViewHolder holder;

    public PathTouchListener(PathAdapter adapter, PathAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Selection happens on press rather than on release.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.adapter.viewPager.setCurrentItem(this.holder.getAdapterPosition(), false);
            this.adapter.selectedPosition = this.holder.getAdapterPosition();
            this.adapter.notifyDataSetChanged();
        }
        // Returning true consumes every touch event, including moves and releases, not only the
        // press.
        return true;
    }
}

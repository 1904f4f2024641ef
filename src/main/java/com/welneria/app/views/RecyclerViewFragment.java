/*
 * Base for tab fragments that hold a RecyclerView bound to id list. It keeps a running vertical
 * scroll offset and reports it with position to scrollTabHolder. Subclasses supply
 * scrollToPosition.
 */
package com.welneria.app.views;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneria.app.R;

import app.onboarding.nav.ScrollTabFragment;

public abstract class RecyclerViewFragment extends ScrollTabFragment {

    @BindView(R.id.list)
    public RecyclerView mRecyclerView;

    public int scrollOffset = 0;

    @Override
    public void translateHeader(int of, int height) {
        if (mRecyclerView == null || scrollTabHolder == null) {
            return;
        }
        // Ignores its arguments. It scrolls back to the top and reports an offset of 0.
        scrollOffset = 0;
        scrollToPosition(0);
        scrollTabHolder.onRecyclerScrolled(null, 0, 0, scrollOffset, position);
    }

    /**
     * Call once after binding. Each call adds another listener, and each one adds dy to the offset
     * again.
     */
    public void initScrollListener() {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Accumulates even without a holder, so the offset stays current.
                    scrollOffset+=dy;
                    if (scrollTabHolder == null) {
                        return;
                    }
                    scrollTabHolder.onRecyclerScrolled(recyclerView, dx, dy, scrollOffset, position);
                }
            });
    }

    /**
     * translateHeader calls this with 0 to return to the top.
     */
    public abstract void scrollToPosition(int destinationY);
}

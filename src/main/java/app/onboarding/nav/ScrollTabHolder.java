/*
 * Implemented by tab pages and their parent fragment to pass header offsets and list-scroll
 * events.
 */
package app.onboarding.nav;

import androidx.recyclerview.widget.RecyclerView;

public interface ScrollTabHolder {
    void translateHeader(int paddingTop, int headerMinHeight);
    void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy, int firstVisibleItem, int lastVisibleItem);
}

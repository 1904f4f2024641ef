package app.onboarding.nav;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.social.MainFragment;

/**
 * Base of the tab pages whose scrolling a parent fragment follows: the parent, when it is a
 * ScrollTabHolder, is told of each scroll with the page's "position" argument. Pages inflate their
 * own views.
 */
public abstract class ScrollTabFragment extends MainFragment implements ScrollTabHolder {

    public ScrollTabHolder scrollTabHolder;

    public int position;

    public ScrollTabFragment() {
        super(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ScrollTabHolder) {
            scrollTabHolder = (ScrollTabHolder) getParentFragment();
        }
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy, int firstVisibleItem, int lastVisibleItem) {
    }
}

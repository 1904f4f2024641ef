/*
 * Base fragment for a scrolling tab page in the ScrollTabHolder protocol. Its own translateHeader
 * and onRecyclerScrolled do nothing, and on attach it keeps its parent fragment as the holder.
 */
package app.onboarding.nav;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.social.MainFragment;

public class ScrollTabFragment2 extends MainFragment implements ScrollTabHolder {

    public ScrollTabHolder holder;

    public ScrollTabFragment2(int layout) {
        super(layout);
    }

    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy, int firstVisibleItem, int lastVisibleItem) {
    }

    public void translateHeader(int paddingTop, int headerMinHeight) {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Attach fails, with a message naming the parent, when the parent fragment does not
        // implement ScrollTabHolder; a null parent casts to null.
        try {
            holder = (ScrollTabHolder) getParentFragment();
        } catch (ClassCastException ex) {
            throw new ClassCastException(getParentFragment().toString() + " must implement ScrollTabHolder");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

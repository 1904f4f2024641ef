/*
 * Click listener that sends a back press to the activity hosting the more fragment.
 */
package app.settings.listeners;

import android.view.View;

import com.welneria.app.fragments.more.MoreFragment;

public final class MoreBackClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }

    public MoreBackClickListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }
}

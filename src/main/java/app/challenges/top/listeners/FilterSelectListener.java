/*
 * Dialog item handler that sets the presenter's filter to the FilterType at the tapped index.
 */
package app.challenges.top.listeners;

import android.content.DialogInterface;

import com.welneria.app.types.FilterType;

public final class FilterSelectListener implements DialogInterface.OnClickListener {
    public final TopPicksFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The index is used as an enum ordinal, so items must follow FilterType declaration order.
        // An out-of-range index throws.
        owner.topPresenter.setFilterType(FilterType.values()[which]);
    }

    public FilterSelectListener(TopPicksFragment topPicksFragment) {
        this.owner = topPicksFragment;
    }
}

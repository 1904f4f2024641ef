/*
 * Turns the row chosen in a single-choice dialog into the FilterType with the same ordinal and
 * stores it on the fragment's presenter.
 */
package app.challenges.top.listeners;

import android.content.DialogInterface;

import com.welneria.app.mvp.challenges.top.TopPhotoFragment;
import com.welneria.app.types.FilterType;

public final class FilterChoiceListener implements DialogInterface.OnClickListener {
    public final TopPhotoFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The value of which must be a valid index into FilterType.values(), and the dialog rows
        // must follow ordinal order.
        this.fragment.topPresenter.setFilterType(FilterType.values()[which]);
    }

    public FilterChoiceListener(TopPhotoFragment fragment) {
        this.fragment = fragment;
    }
}

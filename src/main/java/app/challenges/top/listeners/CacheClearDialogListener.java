/*
 * Dialog button handler that clears the top-picks adapter's entries and reloads top picks through
 * the presenter.
 */
package app.challenges.top.listeners;

import android.content.DialogInterface;

public final class CacheClearDialogListener implements DialogInterface.OnClickListener {
    public final TopPicksFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TopPicksFragment topPicksFragment = this.owner;
        topPicksFragment.adapter.entries.clear();
        topPicksFragment.topPresenter.loadTopPicks();
        // Dismisses only after the reload has been requested.
        dialogInterface.dismiss();
    }

    public CacheClearDialogListener(TopPicksFragment topPicksFragment) {
        this.owner = topPicksFragment;
    }
}

/*
 * Applies a filter chosen in a single-choice dialog to the top photographers list. It dismisses
 * the dialog, empties the recycled view pool and stores the matching FilterType on the presenter.
 * For the ME filter it searches the loaded rankings for the signed-in user, sets the level
 * indicator to that user's level and scrolls to that row. Every other filter reloads the list.
 */
package app.challenges.top.listeners;

import android.content.DialogInterface;

import com.welneria.app.AppManager;
import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;
import com.welneria.app.types.FilterType;

public final class ScrollToMeFilterListener implements DialogInterface.OnClickListener {

    public final TopPhotographerFragment fragment;

    public ScrollToMeFilterListener(TopPhotographerFragment topPhotographerFragment) {
        this.fragment = topPhotographerFragment;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.fragment.mRecyclerView.getRecycledViewPool().clear();
        this.fragment.topPresenter.setFilterType(FilterType.values()[which]);
        if (FilterType.values()[which] == FilterType.ME) {
            // A value of -1 means the user was not found.
            int position = -1;
            try {
                String userId = AppManager.instance.userSession.getUserId();
                // Search from the bottom for the current user's row; index 0 is not checked
                for (int itemCount = this.fragment.adapter.getItemCount() - 1; itemCount > 0; itemCount--) {
                    // A null user id or a null ranking, member or total throws here, and the catch
                    // handles it.
                    if (userId.equals(this.fragment.adapter.getRanking(itemCount).getMember().getId())) {
                        position = itemCount;
                        this.fragment.updateLevelIndicator(this.fragment.adapter.getRanking(itemCount).getTotal().getLevel());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs even when the search throws, so the list always scrolls. For example,
                // a match at index 37 scrolls to 37, while no match turns -1 into 0. The row ends
                // up actionBarSize pixels below the top.
                this.fragment.layoutManager.scrollToPositionWithOffset(position < 0 ? 0 : position, this.fragment.actionBarSize);
            }
            // Returning here means the ME filter scrolls within the loaded rows instead of
            // reloading them.
            return;
        }
        this.fragment.loadTopPhotographers(null, null);
    }
}

/*
 * Scroll listener for the top-photographer list. It follows the level of the first visible ranking
 * and updates the fragment's level indicator only when that level changes. It also calls
 * scrollToEdge when scrolling down reaches the last item, or when scrolling up reaches the first.
 */
package app.challenges.top.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;

public class PhotographerScrollListener extends RecyclerView.OnScrollListener {

	public final TopPhotographerFragment fragment;
	/**
	 * Starts at -1, so the first real level seen triggers an indicator update unless it is itself
	 * -1.
	 */
	public int lastLevel = -1;

	public PhotographerScrollListener(TopPhotographerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		int firstVisiblePosition = fragment.layoutManager.findFirstVisibleItemPosition();
		// A negative position means no visible item, for example an empty list, so nothing is
		// updated.
		if (firstVisiblePosition < 0) {
			return;
		}
		fragment.indicatorLevel = fragment.adapter.getRanking(firstVisiblePosition).getTotal().getLevel();
		if (fragment.indicatorLevel != lastLevel) {
			lastLevel = fragment.indicatorLevel;
			fragment.updateLevelIndicator(fragment.indicatorLevel);
		}
		// Scrolling down that shows the final adapter item calls scrollToEdge with false.
		// Scrolling up or sideways while item 0 is first calls it with true.
		if (dy > 0) {
			if (fragment.layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
				TopPhotographerFragment.scrollToEdge(fragment, false);
			}
		} else if (firstVisiblePosition == 0) {
			TopPhotographerFragment.scrollToEdge(fragment, true);
		}
	}
}

/*
 * Handles a tap on a level entry. It empties the recycled view pool, resets the fragment's atStart
 * and atEnd flags, and reloads top photographers for the chosen level.
 */
package app.challenges.top.listeners;

import android.view.View;

import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;
import com.welneria.app.types.LevelType;

public final class LevelClickListener implements View.OnClickListener {

    public final TopPhotographerFragment fragment;

    public final LevelType[] levels;

    public final int position;

    public LevelClickListener(TopPhotographerFragment topPhotographerFragment, LevelType[] levelTypeArr, int position) {
        this.fragment = topPhotographerFragment;
        this.levels = levelTypeArr;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Emptying the pool stops view holders recycled from the old list from being reused.
        this.fragment.mRecyclerView.getRecycledViewPool().clear();
        // Positions count from the end of the array: with 5 levels, position 0 picks levels[4] and
        // position 4 picks levels[0].
        LevelType levelType = this.levels[(this.levels.length - (this.position + 1))];
        this.fragment.atStart = false;
        this.fragment.atEnd = false;
        this.fragment.loadTopPhotographers(levelType, null);
    }
}

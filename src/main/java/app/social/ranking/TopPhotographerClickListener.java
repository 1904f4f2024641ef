/*
 * Click listener that opens the top photographer screen of its TopRankingFragment, whichever view
 * was tapped.
 */
package app.social.ranking;

import android.view.View;

public final class TopPhotographerClickListener implements View.OnClickListener {
    public final TopRankingFragment fragment;

    public TopPhotographerClickListener(TopRankingFragment topRankingFragment) {
        this.fragment = topRankingFragment;
    }

    public final void onClick(View view) {
        this.fragment.openTopPhotographerFragment();
    }
}

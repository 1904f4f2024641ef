/*
 * Click listener that opens the guru's pick screen of its TopRankingFragment, whichever view was
 * tapped.
 */
package app.social.ranking;

import android.view.View;

public final class TopPickClickListener implements View.OnClickListener {
    public final TopRankingFragment fragment;

    public TopPickClickListener(TopRankingFragment topRankingFragment) {
        this.fragment = topRankingFragment;
    }

    public final void onClick(View view) {
        this.fragment.openGuruPickFragment();
    }
}

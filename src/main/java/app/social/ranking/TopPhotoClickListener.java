/*
 * Click listener that opens the top photo screen of its TopRankingFragment, whichever view was
 * tapped.
 */
package app.social.ranking;

import android.view.View;

public final class TopPhotoClickListener implements View.OnClickListener {
    public final TopRankingFragment fragment;

    public TopPhotoClickListener(TopRankingFragment topRankingFragment) {
        this.fragment = topRankingFragment;
    }

    public final void onClick(View view) {
        this.fragment.openTopPhotoFragment();
    }
}

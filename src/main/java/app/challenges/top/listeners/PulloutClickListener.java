/*
 * Responds to a tap on the pullout by asking the fragment to animate the indicator width, passing
 * true to animateIndicatorWidth.
 */
package app.challenges.top.listeners;

import android.view.View;

import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;

public final class PulloutClickListener implements View.OnClickListener {

    public final TopPhotographerFragment fragment;

    public PulloutClickListener(TopPhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.animateIndicatorWidth(true);
    }
}

/*
 * Shows a bottom "join now" button once the user scrolls the details screen past 550 pixels, and
 * hides it when the scroll is at or above that. It acts only when the challenge can be joined or
 * submitted and the user has no member record or a zero join time. Otherwise the button's
 * visibility is left unchanged.
 */
package app.challenges.details;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.welneria.app.mvp.challenges.details.DetailsFragment;

public final class JoinButtonScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final DetailsFragment fragment;

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DetailsFragment fragment = this.fragment;
        if (fragment.challenge.isCanJoinOrSubmit()) {
            if (fragment.challenge.getMember() == null || fragment.challenge.getMember().getTimeJoined() == 0) {
                // Strictly greater: a scrollY of exactly 550 still hides the button.
                if (scrollY > 550) {
                    fragment.tvBottomJoinNow.setVisibility(View.VISIBLE);
                } else {
                    fragment.tvBottomJoinNow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public JoinButtonScrollListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Runnable that makes a challenge fragment's view pager and navigation bar visible together in one
 * step.
 */
package app.challenges;

import android.view.View;

import com.welneria.app.mvp.challenges.ChallengeFragment;

public final class ChallengeViewsRevealTask implements Runnable {
    public final ChallengeFragment fragment;

    public ChallengeViewsRevealTask(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mViewPager.setVisibility(View.VISIBLE);
        fragment.mNavigBar.setVisibility(View.VISIBLE);
    }
}

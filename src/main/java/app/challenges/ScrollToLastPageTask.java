/*
 * Runnable that jumps a challenge fragment's pager to its last tab.
 */
package app.challenges;

import com.welneria.app.mvp.challenges.ChallengeFragment;

public class ScrollToLastPageTask implements Runnable {

    public final ChallengeFragment fragment;

    public ScrollToLastPageTask(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The last index is one less than the tab title count, e.g. four titles select page 3;
        // false turns off smooth scrolling.
        fragment.mViewPager.setCurrentItem(ChallengeFragment.tabTitles.length - 1, false);
    }
}

/*
 * When run, reloads the joined challenges, hides the keyboard and asks the profile pages to
 * refresh.
 */
package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.fragments.profile.ProfileFragment;

public final class MainRefreshTask implements Runnable {
    public final MainActivity activity;

    public MainRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.mChallengesFragment.refreshJoinedChallenges();
        mainActivity.hideKeyboard();
        ProfileFragment profileFragment = mainActivity.mProfileFragment;
        // The profile fragment may not exist yet. In that case only the challenge reload and
        // keyboard hiding take place.
        if (profileFragment != null) {
            profileFragment.notifyPagesRefresh();
        }
    }
}

/*
 * Holds an activity and a screen, so that a later run selects that screen.
 */
package app.di;

import com.welneria.app.MainActivity;
import app.onboarding.nav.ScreenType;

public final class BottomBarRunnable implements Runnable {
    public final MainActivity activity;
    public final ScreenType item;

    public BottomBarRunnable(MainActivity mainActivity, ScreenType screenType) {
        this.activity = mainActivity;
        this.item = screenType;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        ScreenType screenType = this.item;
        // The bottom bar is updated first, with the flag set, and then the presenter, so both end
        // up on the same screen.
        mainActivity.mBottomBar.selectScreen(screenType, true);
        mainActivity.mainPresenter.selectScreen(screenType);
    }
}

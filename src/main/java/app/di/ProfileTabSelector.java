/*
 * Runnable that switches the main activity to the profile screen: it marks PROFILE_SCREEN in the
 * bottom bar, opens the profile tab, then reports the same screen to the presenter, which must
 * already be set.
 */
package app.di;

import com.welneria.app.MainActivity;
import app.onboarding.nav.ScreenType;

public final class ProfileTabSelector implements Runnable
{
    public final MainActivity mainActivity;
    
    @Override
    public final void run() {
        final MainActivity mainActivity = this.mainActivity;
        mainActivity.mBottomBar.selectScreen(ScreenType.PROFILE_SCREEN, true);
        mainActivity.openProfileTab(true);
        mainActivity.mainPresenter.selectScreen(ScreenType.PROFILE_SCREEN);
    }

    public ProfileTabSelector(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}

package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.views.GuruBottomNavigationView;
import app.onboarding.nav.ScreenType;

/**
 * Shows the screen of the tab the member selects, through Main's presenter.
 */
public final class BottomNavListener implements GuruBottomNavigationView.ScreenListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override public boolean onScreenSelected(ScreenType screen) {
        return activity.mainPresenter.selectScreen(screen);
    }
}

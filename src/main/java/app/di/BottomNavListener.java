package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.views.GuruBottomNavigationView;

/**
 * Holds the activity but overrides none of the listener's methods.
 */
public final class BottomNavListener implements GuruBottomNavigationView.ScreenListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

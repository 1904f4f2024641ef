/*
 * Switch listener that saves the tracking preference and then starts or stops the tracking library
 * with the application context.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import app.injection.PermissionActivity;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.more.SettingsFragment;

public final class AppsFlyerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppManager.instance.userSession.getEditor().putBoolean("enableAppsFlyerTracking", isChecked).apply();
        // Without an attached fragment and activity, the preference is still saved, but the
        // library is neither started nor stopped.
        if (this.fragment.getContext() != null && this.fragment.getActivity() != null
                && this.fragment.getActivity().getApplicationContext() != null) {
            // Decided by the stored setting, not by isChecked directly.
            if (AppManager.instance.userSession.isAppsFlyerTrackingEnabled()) {
                PermissionActivity.getAppsFlyerLib().start(this.fragment.getActivity().getApplicationContext());
            } else {
                PermissionActivity.getAppsFlyerLib().stop(true, this.fragment.getActivity().getApplicationContext());
            }
        }
    }

    public AppsFlyerToggleListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}

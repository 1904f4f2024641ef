/*
 * Stateless switch listener, shared through a single instance, that saves the vibration preference
 * under "vibration" with commit.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.welneria.app.AppManager;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final VibrationToggleListener INSTANCE = new VibrationToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppManager.instance.userSession.getEditor().putBoolean("vibration", isChecked).commit();
    }
}

/*
 * Switch listener that saves whether one event type is enabled.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.welneria.app.AppManager;
import com.welneria.app.types.EventType;

import java.util.Map;

public final class EventToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Map.Entry entry;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The entry key must be an EventType; the preference key is its constant name, for example
        // BROADCAST.
        String key = ((EventType) this.entry.getKey()).name();
        AppManager.instance.userSession.getEditor().putBoolean(key, isChecked).commit();
    }

    public EventToggleListener(Map.Entry entry) {
        this.entry = entry;
    }
}

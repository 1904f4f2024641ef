/*
 * Switch listener for one email subscription: it saves the switch state under the entry's key,
 * then asks the server to subscribe or unsubscribe that key, with a callback bound to the settings
 * fragment.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.more.SettingsFragment;
import com.welneria.app.fragments.more.EmailSubscribeCallback;
import com.welneria.app.fragments.more.EmailUnsubscribeCallback;

import java.util.Map;

public final class EmailSubscriptionListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final Map.Entry entry;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The key must be an Integer; it is stored as its decimal string, so 7 becomes "7", and it
        // is cast back for the server call, which throws for any other type.
        String key = String.valueOf(this.entry.getKey());
        AppManager.instance.userSession.getEditor().putBoolean(key, isChecked).commit();
        if (isChecked) {
            AppManager.instance.serverApi.subscribeEmail((Integer) this.entry.getKey()).enqueue(new EmailSubscribeCallback(this.fragment));
        } else {
            AppManager.instance.serverApi.unSubscribeEmail((Integer) this.entry.getKey()).enqueue(new EmailUnsubscribeCallback(this.fragment));
        }
    }

    public EmailSubscriptionListener(SettingsFragment settingsFragment, Map.Entry entry) {
        this.fragment = settingsFragment;
        this.entry = entry;
    }
}

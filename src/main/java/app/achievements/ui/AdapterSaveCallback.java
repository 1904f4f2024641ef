/*
 * Reacts to a successful settings save by showing a long toast with the save_success string, but
 * only while the grid adapter still has an activity.
 */
package app.achievements.ui;

import android.content.Context;
import android.widget.Toast;

import com.welneria.app.R;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.SettingsResponse;

public class AdapterSaveCallback extends BaseCallback<SettingsResponse> {
    public final SuggestionGridAdapter adapter;

    public AdapterSaveCallback(SuggestionGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(SettingsResponse response) {
        // Context comes from a weak reference and may be null.
        Context context = this.adapter.getGuruActivity();
        // Returning early skips the toast once the screen has gone, since there is no context left
        // to show it in.
        if (context == null) {
            return;
        }
        Toast.makeText(context, R.string.save_success, Toast.LENGTH_LONG).show();
    }
}

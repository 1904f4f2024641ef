/*
 * Shows a save-success toast when a settings request from the top-photographer list succeeds. If
 * getGuruActivity returns null, no toast is shown. Errors are left to BaseCallback.
 */
package app.achievements.ui;

import android.content.Context;
import android.widget.Toast;

import com.welneria.app.R;
import com.welneria.app.adapters.TopPhotographerAdapter;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

public class TopPhotographerSettingsCallback extends BaseCallback {
    public final TopPhotographerAdapter adapter;

    public TopPhotographerSettingsCallback(TopPhotographerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Response response) {
        Context context = this.adapter.getGuruActivity();
        if (context == null) {
            return;
        }
        Toast.makeText(context, R.string.save_success, Toast.LENGTH_LONG).show();
    }
}

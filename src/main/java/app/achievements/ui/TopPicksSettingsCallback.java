/*
 * Shows a save-success toast on the adapter's activity when the adult-setting request from a
 * top-picks grid succeeds. Failures are left to BaseCallback.
 */
package app.achievements.ui;

import android.widget.Toast;

import com.welneria.app.R;
import com.welneria.app.adapters.TopPicksGridAdapter;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

public class TopPicksSettingsCallback extends BaseCallback {
    public final TopPicksGridAdapter adapter;

    public TopPicksSettingsCallback(TopPicksGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Response response) {
        Toast.makeText(this.adapter.activity, R.string.save_success, Toast.LENGTH_LONG).show();
    }
}

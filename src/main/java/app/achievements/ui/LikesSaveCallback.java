/*
 * Shows a long save_success toast once a settings save succeeds, using the likes grid adapter's
 * activity field as the context; failures are left to the base callback.
 */
package app.achievements.ui;

import android.widget.Toast;

import com.welneria.app.R;
import com.welneria.app.adapters.LikesGridAdapter;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.SettingsResponse;

public class LikesSaveCallback extends BaseCallback<SettingsResponse> {
    public final LikesGridAdapter adapter;

    public LikesSaveCallback(LikesGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(SettingsResponse response) {
        Toast.makeText(this.adapter.activity, R.string.save_success, Toast.LENGTH_LONG).show();
    }
}
